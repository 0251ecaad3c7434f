/*
 * When the dialog is shown, sets the controller's visible flag before notifying it of the state
 * change, mirroring the dismiss listener.
 */
package com.vivo.mobilead.unified.base.view.dialog;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {

    DialogShowListener(BaseAdView controller) {
        this.controller = controller;
    }

    final BaseAdView controller;

    @Override
    public void onShow(DialogInterface dialog) {
        BaseAdView.setVisible(controller, true);
        controller.notifyStateChanged();
    }
}
