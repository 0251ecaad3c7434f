// Plain stand-in for the vivo ad SDK's RewardClickListener.
package com.vivo.mobilead.unified.base.callback;

public interface RewardClickListener extends ClickCallback {
    void onFloatClick(int x, int y, double velocityX, double velocityY);

    void onCloseClick(int x, int y);

    void onDialogContinue();

    void onDirectClick(int x, int y);
}
