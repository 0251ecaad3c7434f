// Plain stand-in for the vivo ad SDK's AdDialogBuilder: the share dialog of an ad.
package com.vivo.ad.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.vivo.ad.model.AdItem;

public class AdDialogBuilder {

    private final Context context;
    private AdItem adItem;
    private String sourceAppend;
    private int sharePosition, shareType;

    public AdDialogBuilder(Context context) {
        this.context = context;
    }

    public AdDialogBuilder setAdItem(AdItem adItem) {
        this.adItem = adItem;
        return this;
    }

    public AdDialogBuilder setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
        return this;
    }

    public AdDialogBuilder setSharePosition(int sharePosition) {
        this.sharePosition = sharePosition;
        return this;
    }

    public AdDialogBuilder setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(adItem == null ? "" : adItem.getTitle())
                .setMessage("share pos=" + sharePosition + " type=" + shareType + " src=" + sourceAppend)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
