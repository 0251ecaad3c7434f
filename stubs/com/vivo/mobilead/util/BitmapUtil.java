// Plain stand-in for the vivo ad SDK's BitmapUtil: scaling and a background box blur.
package com.vivo.mobilead.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class BitmapUtil {

    private static final String TAG = "BitmapUtil";

    public interface BlurCallback {
        void onBlurred(Bitmap bitmap);

        void onFailed();
    }

    public static Bitmap scale(Bitmap src, int width, int height) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        return Bitmap.createScaledBitmap(src, Math.max(1, width), Math.max(1, height), true);
    }

    // The SDK's meaning of the two ints is unknown; here: box radius and darkening percent.
    // Runs on TaskExecutor; the callback comes on the main thread.
    public static void blur(final Bitmap src, final int radius, final int dimPercent, final BlurCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap result = null;
                try {
                    result = boxBlur(src, radius, dimPercent);
                } catch (RuntimeException e) {
                    Log.e(TAG, "blur failed", e);
                }
                final Bitmap blurred = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (blurred == null) {
                            callback.onFailed();
                        } else {
                            callback.onBlurred(blurred);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap boxBlur(Bitmap src, int radius, int dimPercent) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        int w = src.getWidth(), h = src.getHeight();
        int[] in = new int[w * h], out = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        int keep = 100 - dimPercent;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int dy = Math.max(0, y - radius); dy <= Math.min(h - 1, y + radius); dy++) {
                    for (int dx = Math.max(0, x - radius); dx <= Math.min(w - 1, x + radius); dx++) {
                        int c = in[dy * w + dx];
                        r += Color.red(c);
                        g += Color.green(c);
                        b += Color.blue(c);
                        n++;
                    }
                }
                out[y * w + x] = Color.rgb(r * keep / (100 * n), g * keep / (100 * n), b * keep / (100 * n));
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
