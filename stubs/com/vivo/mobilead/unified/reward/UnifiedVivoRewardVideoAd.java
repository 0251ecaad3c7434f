// Plain stand-in for the vivo ad SDK's UnifiedVivoRewardVideoAd: loads the ad put for its position and shows it in a reward view.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.net.AdResponses;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.reward.AdViewBase;
import com.vivo.mobilead.unified.base.view.reward.AdViewFactory;

public class UnifiedVivoRewardVideoAd {

    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private AdItem item;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * This stub makes no network request and ignores the activity it was given: it posts to the
     * main thread and reads the ad put in AdResponses for the position id, where the vivo SDK
     * fetches the ad from its server.
     */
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

    /** Shows the loaded ad over the activity's content; the view ends it with onAdClose. */
    public void showAd(Activity activity) {
        AdViewBase view = item == null ? null : AdViewFactory.create(activity, item, params.getBackUrlInfo(),
                item.getAdId(), item.getMaxDownTime(), item.getForbidSkipTime(), null);
        if (view == null) {
            listener.onAdFailed(AdResponses.noAd());
            return;
        }
        view.setRewardVideoAdListener(listener);
        view.setMediaListener(mediaListener);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
