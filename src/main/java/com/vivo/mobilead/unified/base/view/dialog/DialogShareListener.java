package com.vivo.mobilead.unified.base.view.dialog;

import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.widget.dialog.AdDialogBuilder;
import com.vivo.mobilead.unified.base.AdParams;

class DialogShareListener implements View.OnClickListener {


        DialogShareListener(BaseAdView controller, AdItem adItem, AdParams adParams) {
            this.val$controller = controller;
            this.val$adItem = adItem;
            this.val$adParams = adParams;
        }

        final BaseAdView val$controller;
        final AdItem val$adItem;
        final AdParams val$adParams;

        /**
         * The controller is cast to FrameLayout to get its context. A null adParams gives an empty
         * source append. Share position and type are read on each click, not when the listener is
         * built.
         */
        @Override
        public void onClick(View v) {
            ((new AdDialogBuilder(((FrameLayout) val$controller).getContext()).setAdItem(val$adItem))).setSourceAppend(val$adParams == null ? "" : val$adParams.getSourceAppend())
                    .setSharePosition(BaseAdView.getSharePosition(val$controller)).setShareType(BaseAdView.getShareType(val$controller)).show();
        }
    }
