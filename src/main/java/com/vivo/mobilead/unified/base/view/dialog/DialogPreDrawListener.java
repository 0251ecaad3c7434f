package com.vivo.mobilead.unified.base.view.dialog;

import android.view.ViewTreeObserver;

class DialogPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        DialogPreDrawListener(DialogController controller) {
            this.val$controller = controller;
        }

        final DialogController val$controller;

        @Override
        public boolean onPreDraw() {

            // The callback runs only while the dialog is visible and its content is ready. Other
            // passes do nothing.
            if(DialogController.isVisible(val$controller) && DialogController.isContentReady(val$controller)) {
                if(DialogController.getPreDrawCallback(val$controller) != null) {
                    DialogController.getPreDrawCallback(val$controller).onPreDraw();
                }
            }
            // Always true, so drawing is never cancelled.
            return true;
        }
    }
