package com.vivo.mobilead.unified.base.view.dialog;

import android.view.View;

class DialogClickListener implements View.OnClickListener {


        DialogClickListener(BaseAdView controller) {
            this.val$controller = controller;
        }

        final BaseAdView val$controller;

        @Override
        public void onClick(View v) {
            // Clicks are ignored while no click handler is set.
            if (val$controller.clickHandler != null) {
                // The tag is set on the clicked view before the handler runs, so the handler can
                // already read it.
                v.setTag(Integer.valueOf(8));
                // Passes the controller's recorded down and up coordinates. The final argument is
                // always false from this listener.
                val$controller.clickHandler.onClick((View) val$controller, BaseAdView.getDownX(val$controller), BaseAdView.getDownY(val$controller),
                        BaseAdView.getUpX(val$controller), BaseAdView.getUpY(val$controller), false);
            }
        }
    }
