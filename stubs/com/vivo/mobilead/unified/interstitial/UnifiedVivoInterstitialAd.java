// Plain stand-in for the vivo ad SDK's UnifiedVivoInterstitialAd.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.net.AdResponses;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoInterstitialAd {

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private AdItem item;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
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

    public void showAd() {
        Dialog dialog = new Dialog(activity);
        TextView title = new TextView(activity);
        title.setText(item.getTitle());
        dialog.setContentView(title);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdClose();
            }
        });
        dialog.show();
        listener.onAdShow();
    }
}
