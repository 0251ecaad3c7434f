// Plain stand-in for the GDT SDK's ImageDrawable: a decoded image, a movie or a bitmap (or neither).
package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.graphics.Movie;

public class ImageDrawable {

    private Movie movie;
    private Bitmap bitmap;

    public ImageDrawable() {
    }

    public ImageDrawable(Movie movie) {
        this.movie = movie;
    }

    public ImageDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isMovie() {
        return movie != null;
    }

    public Movie getMovie() {
        return movie;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
