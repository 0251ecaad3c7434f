/*
 * When the dialog is dismissed, clears the controller's visible flag and then notifies it of the
 * state change, so the notification sees the cleared flag.
 */
package com.vivo.mobilead.unified.base.view.dialog;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    DialogDismissListener(BaseAdView controller) {
        this.controller = controller;
    }

    final BaseAdView controller;


    @Override
    public void onDismiss(DialogInterface dialog) {
        BaseAdView.setVisible(controller, false);
        controller.notifyStateChanged();
    }
}
