package com.vivo.mobilead.unified.base.view.dialog;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    DialogDismissListener(BaseAdView controller) {
        this.val$controller = controller;
    }

    final BaseAdView val$controller;


    @Override
    // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        // Visibility is cleared before notifying, so observers see the hidden state.
        BaseAdView.setVisible(val$controller, false);
        val$controller.notifyStateChanged();
    }
}
