// Plain stand-in for the vivo ad SDK's UnifiedVivoNativeExpressAd: serves the GDT express video view.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.net.AdResponses;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.view.dialog.NativeExpressVideoView;

public class UnifiedVivoNativeExpressAd {

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /** Answers on a later main-loop turn: onAdReady with the express video view, else onAdFailed. */
    public void loadAd() {
        // In this stub the ad comes from AdResponses for the position ID, whereas the vivo SDK
        // requests it from its ad server over the network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdItem item = AdItem.fromJson(AdResponses.get(params.getPositionId()));
                if (item == null) {
                    listener.onAdFailed(AdResponses.noAd());
                    return;
                }
                String cover = item.getMaterial() == null ? "" : item.getMaterial().getUrl();
                String video = item.getVideo() == null ? "" : item.getVideo().getUrl();
                NativeExpressADView adView = new NativeExpressADView(activity, cover, video);
                listener.onAdReady(new NativeExpressVideoView(activity, adView, item.getToken(),
                        item.getRequestId(), params.getPositionId(), true));
            }
        });
    }
}
