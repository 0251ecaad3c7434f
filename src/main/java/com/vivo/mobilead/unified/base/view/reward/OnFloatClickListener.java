/*
 * Turns a click into an onFloatClick report on the owning RewardVideoAdView's ad callback, using
 * the last touch position the view recorded. The dialogShowing flag, which OnContinueListener
 * clears, suppresses these reports.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.view.View;

import com.vivo.mobilead.unified.base.callback.RewardClickListener;

class OnFloatClickListener implements View.OnClickListener {
    final RewardVideoAdView owner;

    OnFloatClickListener(RewardVideoAdView host) {
        this.owner = host;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while a dialog is showing. Otherwise the last touch point is reported
        // as a float click.
        if (owner.dialogShowing) {
            return;
        }
        if (owner.videoContainer != null) {
            ((RewardClickListener) owner.adCallback).onFloatClick(owner.lastX, owner.lastY, 0d, 0d);
        }
    }
}
