/*
 * Copies AdDialog show and dismiss events onto the owner. It sets or clears dialogShowing before
 * calling onDialogShown or onDialogDismissed, so those handlers see the new value.
 */
package com.vivo.mobilead.unified.base.view.reward;

import com.vivo.ad.view.AdDialog;

class DialogStateCallback implements AdDialog.DialogListener {
    final RewardVideoAdView owner;

    DialogStateCallback(RewardVideoAdView host) {
        this.owner = host;
    }

    @Override
    public void dismiss() {
        owner.dialogShowing = false;
        owner.onDialogDismissed();
    }

    @Override
    public void onShow() {
        owner.dialogShowing = true;
        owner.onDialogShown();
    }
}
