// Plain stand-in for the GDT SDK's ImageOptions: what a load gave.
package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.graphics.Movie;

import java.io.File;

public class ImageOptions {

    private Movie movie;
    private Bitmap bitmap;
    private boolean fromCache;
    private File file;

    public Movie getMovie() {
        return movie;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public File getFile() {
        return file;
    }

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder setMovie(Movie movie) {
            options.movie = movie;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            options.bitmap = bitmap;
            return this;
        }

        public Builder setFromCache(boolean fromCache) {
            options.fromCache = fromCache;
            return this;
        }

        public Builder setFile(File file) {
            options.file = file;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
