// Plain stand-in for the GDT SDK's BitmapUtil: decodes cached image files.
package com.qq.e.comm.plugin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    /** Only a GIF file is decoded as a movie; anything else gives null. */
    public static Movie decodeMovie(File file) {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            if (in.read(head) != 4 || !"GIF8".equals(new String(head, "US-ASCII"))) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return Movie.decodeFile(file.getPath());
    }

    /** Decodes down by powers of two while the image stays at least the view's size. */
    public static Bitmap decodeBitmap(File file, ImageView view) {
        Size size = getViewSize(view, 0, 0);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opts);
        int sample = 1;
        while (size.getWidth() > 0 && size.getHeight() > 0
                && opts.outWidth / (sample * 2) >= size.getWidth() && opts.outHeight / (sample * 2) >= size.getHeight()) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), opts);
    }

    /** The laid-out size, else the layout params' fixed size, else the defaults; null view: defaults. */
    public static Size getViewSize(ImageView view, int defWidth, int defHeight) {
        if (view == null) {
            return new Size(defWidth, defHeight);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int w = view.getWidth() > 0 ? view.getWidth() : lp != null && lp.width > 0 ? lp.width : defWidth;
        int h = view.getHeight() > 0 ? view.getHeight() : lp != null && lp.height > 0 ? lp.height : defHeight;
        return new Size(w, h);
    }

    public static class Size {
        private final int width, height;

        Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
