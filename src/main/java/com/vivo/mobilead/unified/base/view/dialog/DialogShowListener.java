package com.vivo.mobilead.unified.base.view.dialog;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {

    DialogShowListener(BaseAdView controller) {
        this.val$controller = controller;
    }

    final BaseAdView val$controller;

    @Override
    // android.content.DialogInterface.OnShowListener
    public void onShow(DialogInterface dialog) {
        // Visibility is set before notifying, so observers see the shown state.
        BaseAdView.setVisible(val$controller, true);
        val$controller.notifyStateChanged();
    }
}
