/*
 * When the attached Android dialog appears, sets the owner's dialogShowing flag before calling
 * onDialogShown.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.DialogInterface;

class OnDialogShowListener implements DialogInterface.OnShowListener {
    final RewardVideoAdView owner;

    OnDialogShowListener(RewardVideoAdView host) {
        this.owner = host;
    }

    @Override
    public void onShow(DialogInterface d) {
        owner.dialogShowing = true;
        owner.onDialogShown();
    }
}
