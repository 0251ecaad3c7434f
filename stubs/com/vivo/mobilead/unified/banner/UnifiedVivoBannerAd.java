// Plain stand-in for the vivo ad SDK's UnifiedVivoBannerAd: a bar with the title of the ad put in AdResponses.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.net.AdResponses;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoBannerAd {

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The ad comes from AdResponses by position id, unlike the vivo SDK, which
                // requests it over the network.
                AdItem item = AdItem.fromJson(AdResponses.get(params.getPositionId()));
                if (item == null) {
                    listener.onAdFailed(AdResponses.noAd());
                    return;
                }
                listener.onAdReady(createView(item));
                listener.onAdShow();
            }
        });
    }

    private View createView(AdItem item) {
        final LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(Color.parseColor("#2E7D32"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(activity);
        title.setText(item.getTitle());
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 16, 24, 16);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        bar.addView(title);
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 16, 24, 16);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bar.setVisibility(View.GONE);
                listener.onAdClose();
            }
        });
        bar.addView(close);
        return bar;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
