// Plain stand-in for the vivo ad SDK's interstitial dialog: a Dialog holding a BaseAdView.
package com.vivo.mobilead.unified.base.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.vivo.mobilead.unified.base.view.dialog.listener.DialogActionListener;

public class InterstitialDialog extends Dialog implements DialogController<BaseAdView> {

    public InterstitialDialog(Context context) {
        super(context);
    }

    @Override
    public void setContent(BaseAdView content) {
        setContentView(content);
        content.onReady(this);
    }

    @Override
    public void setActionListener(DialogActionListener actionListener) {
        // DialogActionListener has no methods: nothing to keep.
    }
}
