// Plain stand-in for the vivo ad SDK's VivoNativeAd.
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.net.AdResponses;

import java.util.Collections;

public class VivoNativeAd {

    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Takes the ad from the in-process AdResponses map; the SDK's loadAd fetches it
                // from the vivo ad server.
                AdItem item = AdItem.fromJson(AdResponses.get(params.getPositionId()));
                if (item == null) {
                    listener.onNoAD(new AdError(AdResponses.NO_AD, "no ad"));
                } else {
                    listener.onADLoaded(Collections.singletonList(new NativeResponse(item, listener)));
                }
            }
        });
    }
}
