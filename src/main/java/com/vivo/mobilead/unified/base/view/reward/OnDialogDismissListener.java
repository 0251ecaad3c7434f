/*
 * When the attached Android dialog is dismissed, clears the owner's dialogShowing flag before
 * calling onDialogDismissed.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.DialogInterface;

class OnDialogDismissListener implements DialogInterface.OnDismissListener {
    final RewardVideoAdView owner;

    OnDialogDismissListener(RewardVideoAdView host) {
        this.owner = host;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        owner.dialogShowing = false;
        owner.onDialogDismissed();
    }
}
