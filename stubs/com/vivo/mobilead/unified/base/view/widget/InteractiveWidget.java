// Plain stand-in for the vivo ad SDK's interactive web widget: its page's JS bridge calls forward to the callback.
package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class InteractiveWidget extends FrameLayout {

    static final String TAG = "InteractiveWidget";
    private InteractiveCallback callback;
    private String url;

    public InteractiveWidget(Context context) {
        super(context);
    }

    public void setCallback(InteractiveCallback callback) {
        this.callback = callback;
    }

    public void load(String url) {
        Log.d(TAG, "load " + url);
        this.url = url;
    }

    public void onRewarded() {
        Log.d(TAG, "onRewarded " + url);
    }

    /** Drops the page: its bridge sends nothing until the next load. */
    public void release() {
        Log.d(TAG, "release " + url);
        url = null;
    }

    public String getUrl() {
        return url;
    }

    private boolean live() {
        return callback != null && url != null;
    }

    public void pageLoaded(String pageUrl) {
        if (live()) callback.onPageLoaded(pageUrl);
    }

    public void playProgress() {
        if (live()) callback.onPlayProgress();
    }

    public void adClick(int pos, boolean wakeUp) {
        if (live()) callback.onAdClick(pos, wakeUp);
    }

    public void loadError() {
        if (live()) callback.onLoadError();
    }
}
