// Plain stand-in for the vivo ad SDK's reward VideoView: a web page whose reward is counted from its progress ticks.
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.widget.InteractiveWidget;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

// init() runs inside the super constructor: the fields it assigns have no initializer.
public class VideoView extends AdViewBase {

    static final String TAG = "VideoView";

    UnifiedVivoRewardVideoAdListener rewardListener;
    MediaListener mediaListener;
    View closeView;
    boolean closed, pageLoaded, rewarded;
    int elapsed, rewardSeconds, endSeconds;
    ProgressController progressController;
    InteractiveWidget interactiveView;
    String url;

    public VideoView(Context context) {
        super(context, null, 0);
    }

    @Override
    public void init() {
        Context context = getContext();
        interactiveView = new InteractiveWidget(context);
        interactiveView.setCallback(new InteractiveListener(this));
        addView(interactiveView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressController = new ProgressController(context) {
            @Override
            void onFinished() {
                if (rewarded && mediaListener != null) mediaListener.onVideoCompletion();
            }
        };
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(progressController, lp);
        TextView reload = new TextView(context);
        reload.setText("Reload");
        reload.setBackgroundColor(Color.WHITE);
        // GONE at first: WebErrorRunnable handles an error only while it is GONE.
        reload.setVisibility(GONE);
        reload.setOnClickListener(new CloseClickListener(this));
        closeView = reload;
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(closeView, lp);
    }

    @Override
    public void load(AdItem item, BackUrlInfo backUrlInfo, String adId, int maxDownTime, int forbidSkipTime) {
        rewardSeconds = forbidSkipTime;
        endSeconds = maxDownTime;
        url = item.getVideo() == null ? null : item.getVideo().getUrl();
        interactiveView.load(url);
    }

    void report(int pos, int downX, int downY, int upX, int upY, int clickType, int area, boolean wakeUp) {
        Log.d(TAG, "report pos " + pos + " click " + clickType + "/" + area + " at " + upX + "," + upY + " wakeUp " + wakeUp);
    }

    // Clears pageLoaded too, or the show check never runs again.
    void reset() {
        elapsed = 0;
        pageLoaded = false;
    }

    @Override
    public void replay() {
        interactiveView.setVisibility(VISIBLE);
        interactiveView.load(url);
        progressController.setVisibility(VISIBLE);
    }

    @Override
    public void pause() {
        Log.d(TAG, "pause");
    }

    @Override
    public void resume() {
        Log.d(TAG, "resume");
    }

    @Override
    public void destroy() {
        interactiveView.release();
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
