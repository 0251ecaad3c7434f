/*
 * Handles the continue choice of the reward video's dialog. It marks the dialog as no longer
 * showing on the RewardVideoAdView it was built for, then forwards the click to that view's ad
 * callback as onDialogContinue. The click's view, codes and coordinates are ignored.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.view.View;

import com.vivo.ad.view.ViewClickListener;
import com.vivo.mobilead.unified.base.callback.RewardClickListener;

class OnContinueListener implements ViewClickListener {
    final RewardVideoAdView owner;

    OnContinueListener(RewardVideoAdView host) {
        this.owner = host;
    }

    @Override
    public void onClick(View src, int code, int arg, int eventX, int eventY, boolean consumed) {
        // The flag is cleared even when no callback is set. adCallback must be a
        // RewardClickListener, or the cast throws ClassCastException.
        owner.dialogShowing = false;
        if (owner.adCallback != null) {
            ((RewardClickListener) owner.adCallback).onDialogContinue();
        }
    }
}
