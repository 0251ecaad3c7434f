// Plain stand-in for the GDT SDK's image LoadListener (called on the main thread).
package com.qq.e.comm.plugin.image;

import android.widget.ImageView;

public interface LoadListener {
    void onLoaded(String url, ImageView view, ImageOptions options);

    void onFailed(String url, int errorCode, Exception e);
}
