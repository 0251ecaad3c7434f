// Plain stand-in for the GDT SDK's NativeExpressADView: shows the video's cover and reports video events.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.comm.plugin.image.ImageManager;
import com.qq.e.comm.plugin.image.ImageOptions;
import com.qq.e.comm.plugin.image.LoadListener;
import com.qq.e.comm.util.AdError;

public class NativeExpressADView extends FrameLayout {

    private static final String TAG = "NativeExpressADView";
    /** Play length of the stand-in video: completion comes this long after the start. */
    static final long PLAY_MS = 15000;

    private final String coverUrl;
    private final String videoUrl;
    private final ImageView cover;
    private NativeExpressMediaListener listener;
    private boolean destroyed;
    private boolean playing;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            playing = false;
            if (listener != null) {
                listener.onVideoComplete(NativeExpressADView.this);
            }
        }
    };

    public NativeExpressADView(Context context, String coverUrl, String videoUrl) {
        super(context);
        this.coverUrl = coverUrl;
        this.videoUrl = videoUrl;
        cover = new ImageView(context);
        // A fixed 16:9 box, so the cover's cache key does not depend on when layout runs.
        float density = context.getResources().getDisplayMetrics().density;
        addView(cover, new LayoutParams(Math.round(300 * density), Math.round(168 * density)));
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        this.listener = listener;
    }

    public void preloadVideo() {
        if (destroyed) {
            return;
        }
        ImageManager.prefetch(getContext(), videoUrl, new LoadListener() {
            @Override
            public void onLoaded(String url, ImageView view, ImageOptions options) {
                Log.d(TAG, "video cached " + options.getFile());
                if (listener != null) {
                    listener.onVideoCached(NativeExpressADView.this);
                }
            }

            @Override
            public void onFailed(String url, int errorCode, Exception e) {
                Log.e(TAG, "video not cached: " + errorCode + " " + url);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (destroyed) {
            return;
        }
        if (listener != null) {
            listener.onVideoInit(this);
            listener.onVideoLoading(this);
        }
        ImageManager.load(getContext(), coverUrl, cover, new LoadListener() {
            @Override
            public void onLoaded(String url, ImageView view, ImageOptions options) {
                // Starts only while still on screen.
                if (destroyed || !isAttachedToWindow()) {
                    return;
                }
                playing = true;
                // No video plays in this stub: completion comes from a fixed PLAY_MS timer after
                // the cover loads, and onVideoReady reports that fixed length, unlike the GDT SDK,
                // whose express view plays the ad's video and reports its real duration.
                postDelayed(completion, PLAY_MS);
                if (listener != null) {
                    listener.onVideoReady(NativeExpressADView.this, PLAY_MS);
                    listener.onVideoStart(NativeExpressADView.this);
                }
            }

            @Override
            public void onFailed(String url, int errorCode, Exception e) {
                Log.e(TAG, "cover failed: " + errorCode + " " + url);
                if (listener != null) {
                    listener.onVideoError(NativeExpressADView.this, new AdError(errorCode, e.getMessage()));
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(completion);
        // Only a playing video pauses; a new attach loads and starts it again.
        if (playing && listener != null) {
            listener.onVideoPause(this);
        }
        playing = false;
        super.onDetachedFromWindow();
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeCallbacks(completion);
    }
}
