// Plain stand-in for the vivo ad SDK's UnifiedVivoNativeExpressAd.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.net.AdResponses;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoNativeExpressAd {

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdItem item = AdItem.fromJson(AdResponses.get(params.getPositionId()));
                if (item == null) {
                    listener.onAdFailed(AdResponses.noAd());
                    return;
                }
                VivoNativeExpressView view = new VivoNativeExpressView(activity, null);
                listener.onAdReady(view);
                listener.onAdShow(view);
            }
        });
    }
}
