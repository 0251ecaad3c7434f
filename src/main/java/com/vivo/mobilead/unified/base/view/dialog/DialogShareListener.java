package com.vivo.mobilead.unified.base.view.dialog;

import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.widget.dialog.AdDialogBuilder;
import com.vivo.mobilead.unified.base.AdParams;

class DialogShareListener implements View.OnClickListener {


        DialogShareListener(BaseAdView controller, AdItem adItem, AdParams adParams) {
            this.controller = controller;
            this.adItem = adItem;
            this.adParams = adParams;
        }

        final BaseAdView controller;
        final AdItem adItem;
        final AdParams adParams;

        /**
         * The share dialog opens in the controller's context. A null adParams gives an empty source
         * append. Share position and type are read on each click, not when the listener is
         * built.
         */
        @Override
        public void onClick(View v) {
            new AdDialogBuilder(controller.getContext()).setAdItem(adItem).setSourceAppend(adParams == null ? "" : adParams.getSourceAppend())
                    .setSharePosition(BaseAdView.getSharePosition(controller)).setShareType(BaseAdView.getShareType(controller)).show();
        }
    }
