/*
 * Forwards a view click to the controller's click handler, passing the touch-down and touch-up
 * coordinates the controller recorded.
 */
package com.vivo.mobilead.unified.base.view.dialog;

import android.view.View;

class DialogClickListener implements View.OnClickListener {


        DialogClickListener(BaseAdView controller) {
            this.controller = controller;
        }

        final BaseAdView controller;

        @Override
        public void onClick(View v) {
            // With no handler set, the click is dropped and the view's tag is left unchanged.
            if (controller.clickHandler != null) {
                v.setTag(8);
                controller.clickHandler.onClick(controller, BaseAdView.getDownX(controller), BaseAdView.getDownY(controller),
                        BaseAdView.getUpX(controller), BaseAdView.getUpY(controller), false);
            }
        }
    }
