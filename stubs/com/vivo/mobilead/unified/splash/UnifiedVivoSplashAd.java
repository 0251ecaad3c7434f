// Plain stand-in for the vivo ad SDK's UnifiedVivoSplashAd: shows the ad put in AdResponses with a short countdown.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.net.AdResponses;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoSplashAd {

    static final int COUNTDOWN_SECONDS = 3;

    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView skipView;
    private int secondsLeft;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    /**
     * Unlike the vivo SDK, which requests the splash ad over the network, this stub reads the ad
     * put in AdResponses for the position id on the main thread and reports ready and shown at
     * once.
     */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdItem item = AdItem.fromJson(AdResponses.get(params.getPositionId()));
                if (item == null) {
                    listener.onAdFailed(AdResponses.noAd());
                    return;
                }
                listener.onAdReady(createView(item));
                listener.onAdShow();
                secondsLeft = COUNTDOWN_SECONDS;
                handler.post(tick);
            }
        });
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft <= 0) {
                listener.onAdTimeOver();
                return;
            }
            skipView.setText("跳过 " + secondsLeft);
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    private View createView(AdItem item) {
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.parseColor("#1565C0"));
        TextView title = new TextView(activity);
        title.setText(item.getTitle());
        title.setTextColor(Color.WHITE);
        title.setTextSize(24);
        title.setGravity(Gravity.CENTER);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        root.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        skipView = new TextView(activity);
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(Color.parseColor("#80000000"));
        skipView.setPadding(24, 12, 24, 12);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
                listener.onAdSkip();
            }
        });
        root.addView(skipView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
