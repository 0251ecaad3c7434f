// Plain stand-in for the vivo ad SDK's FloatingIconView: the ad's floating icon.
package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;
import android.widget.ImageView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.callback.DownloadListener;

public class FloatingIconView extends ImageView {

    private DownloadListener downloadListener;

    public FloatingIconView(Context context) {
        super(context);
    }

    public void bind(AdItem item, Context context) {
        setContentDescription(item == null ? null : item.getTitle());
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
