/*
 * Before each draw pass, calls the controller's pre-draw callback, but only while the dialog is
 * visible and its content is ready.
 */
package com.vivo.mobilead.unified.base.view.dialog;

import android.view.ViewTreeObserver;

class DialogPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        DialogPreDrawListener(BaseAdView controller) {
            this.controller = controller;
        }

        final BaseAdView controller;

        @Override
        public boolean onPreDraw() {

            if(BaseAdView.isVisible(controller) && BaseAdView.isContentReady(controller)) {
                if(BaseAdView.getPreDrawCallback(controller) != null) {
                    BaseAdView.getPreDrawCallback(controller).onPreDraw();
                }
            }
            // Returning true lets the draw go ahead whether or not the callback ran.
            return true;
        }
    }
