// Plain stand-in for the vivo ad SDK's UnifiedVivoInterstitialAd.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.ViewClickListener;
import com.vivo.mobilead.net.AdResponses;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.view.dialog.BaseAdView;
import com.vivo.mobilead.unified.base.view.dialog.InterstitialDialog;
import com.vivo.mobilead.unified.base.view.dialog.MaterialAdView;

public class UnifiedVivoInterstitialAd {

    private static final String TAG = "UnifiedVivoInterstitialAd";

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdItem item;
    private boolean shown, opened;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        // This stub builds the ad from AdResponses for the position ID on a later main-loop turn,
        // whereas the vivo SDK requests the ad from its ad server over the network.
        handler.post(new Runnable() {
            @Override
            public void run() {
                item = AdItem.fromJson(AdResponses.get(params.getPositionId()));
                if (item == null) {
                    listener.onAdFailed(AdResponses.noAd());
                } else {
                    listener.onAdReady();
                }
            }
        });
    }

    // Shows the ad in an InterstitialDialog through the dialog ad view.
    public void showAd() {
        if (item == null) {
            Log.e(TAG, "showAd before the ad is ready");
            return;
        }
        final MaterialAdView view = new MaterialAdView(activity);
        view.setShareInfo(2, 1);
        view.setPreDrawCallback(new BaseAdView.PreDrawCallback() {
            @Override
            public void onPreDraw() {
                if (!shown) {
                    shown = true;
                    listener.onAdShow();
                }
            }
        });
        view.setClickHandler(new ViewClickListener() {
            @Override
            public void onClick(View v, int downX, int downY, int upX, int upY, boolean fromUser) {
                Log.d(TAG, "click tag=" + v.getTag() + " " + downX + "," + downY + "->" + upX + "," + upY);
                listener.onAdClick();
            }
        });
        view.setStateListener(new BaseAdView.StateListener() {
            @Override
            public void onStateChanged(boolean visible, boolean ready) {
                if (visible) {
                    opened = true;
                } else if (opened) {
                    opened = false;
                    view.release();
                    listener.onAdClose();
                }
            }
        });
        view.bind(item, params);
        InterstitialDialog dialog = new InterstitialDialog(activity);
        dialog.setContent(view);
        dialog.show();
    }

    // Drops an answer still pending.
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
