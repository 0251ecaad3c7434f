// Plain stand-in for the GDT SDK's DrawableTarget: a view that plays an animated image.
package com.qq.e.comm.plugin.widget;

import android.graphics.Movie;

public interface DrawableTarget {
    void setMovie(Movie movie);
}
