// Plain stand-in for the vivo ad SDK's InteractiveView: an interactive web page ad (type 44) with a reward time.
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.util.Log;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.widget.InteractiveWidget;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

// init() runs inside the super constructor: the fields it assigns have no initializer.
public class InteractiveView extends AdViewBase {

    AdItem adItem;
    String clickUrl;
    UnifiedVivoRewardVideoAdListener rewardListener;
    MediaListener mediaListener;
    boolean loadFailed, ended, rewarded;
    int elapsed, rewardTime, endTime;
    ProgressController progressController;
    PlaybackController playbackController;
    InteractiveWidget widget;

    public InteractiveView(Context context) {
        super(context, null, 0);
    }

    @Override
    public void init() {
        Context context = getContext();
        widget = new InteractiveWidget(context);
        widget.setCallback(new RewardListener(this));
        addView(widget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressController = new ProgressController(context) {
            @Override
            void onFinished() {
                ended = true;
                if (rewarded && mediaListener != null) mediaListener.onVideoCompletion();
            }
        };
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(progressController, lp);
        playbackController = new PlaybackController();
    }

    @Override
    public void load(AdItem item, BackUrlInfo backUrlInfo, String adId, int maxDownTime, int forbidSkipTime) {
        adItem = item;
        rewardTime = forbidSkipTime;
        endTime = maxDownTime;
        clickUrl = item.getClickUrl();
        widget.load(item.getMaterial() == null ? null : item.getMaterial().getUrl());
    }

    void report(int pos, int downX, int downY, int upX, int upY, int clickType, int area, boolean wakeUp) {
        Log.d(getClass().getSimpleName(), "report pos " + pos + " click " + clickType + "/" + area + " at " + upX + "," + upY + " wakeUp " + wakeUp);
    }

    @Override
    public void replay() {
        widget.setVisibility(VISIBLE);
        widget.load(adItem.getMaterial() == null ? null : adItem.getMaterial().getUrl());
        progressController.setVisibility(VISIBLE);
    }

    @Override
    public void pause() {
        Log.d(getClass().getSimpleName(), "pause");
    }

    @Override
    public void resume() {
        Log.d(getClass().getSimpleName(), "resume");
    }

    @Override
    public void destroy() {
        playbackController.stop();
        widget.release();
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener) {
        rewardListener = listener;
    }

    @Override
    public void setMediaListener(MediaListener listener) {
        mediaListener = listener;
    }
}
