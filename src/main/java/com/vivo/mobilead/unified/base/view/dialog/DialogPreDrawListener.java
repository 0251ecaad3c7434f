package com.vivo.mobilead.unified.base.view.dialog;

import android.view.ViewTreeObserver;

class DialogPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        DialogPreDrawListener(BaseAdView controller) {
            this.val$controller = controller;
        }

        final BaseAdView val$controller;

        @Override
        public boolean onPreDraw() {

            // The callback runs only while the dialog is visible and its content is ready. Other
            // passes do nothing.
            if(BaseAdView.isVisible(val$controller) && BaseAdView.isContentReady(val$controller)) {
                if(BaseAdView.getPreDrawCallback(val$controller) != null) {
                    BaseAdView.getPreDrawCallback(val$controller).onPreDraw();
                }
            }
            // Always true, so drawing is never cancelled.
            return true;
        }
    }
