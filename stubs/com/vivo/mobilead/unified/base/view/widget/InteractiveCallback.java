// Plain stand-in for the vivo ad SDK's InteractiveCallback: what an interactive web page reports.
package com.vivo.mobilead.unified.base.view.widget;

public interface InteractiveCallback {
    void onPageLoaded(String url);

    void onPlayProgress();

    void onAdClick(int pos, boolean wakeUp);

    void onLoadError();
}
