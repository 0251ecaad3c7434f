// Plain stand-in for the vivo ad SDK's click callback of the reward view.
package com.vivo.mobilead.unified.base.callback;

public interface ClickCallback {
    void onAreaClick(int x, int y);

    void onSlideClick(int x, int y, double startX, double startY);
}
