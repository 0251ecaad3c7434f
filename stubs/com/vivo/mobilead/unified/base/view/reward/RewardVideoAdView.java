// Plain stand-in for the vivo ad SDK's RewardVideoAdView: the rewarded video, its controls, card and dialogs.
package com.vivo.mobilead.unified.base.view.reward;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.Video;
import com.vivo.ad.view.ActionButton;
import com.vivo.ad.view.AdDialog;
import com.vivo.ad.view.ViewClickHelper;
import com.vivo.ad.view.ViewClickListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.surface.VideoPlayerView;
import com.vivo.mobilead.unified.base.callback.ClickCallback;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.callback.RewardVideoCallback;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.DisplayUtil;
import com.vivo.mobilead.util.JumpUtil;
import com.vivo.mobilead.util.action.Action;
import com.vivo.mobilead.util.action.ActionListener;

import java.util.Arrays;

// init() runs inside the super constructor: the fields it assigns have no initializer.
public class RewardVideoAdView extends AdViewBase implements ActionListener {

    static final String TAG = "RewardVideoAdView";

    AdItem adItem;
    BackUrlInfo adConfig;
    Object clickConfig;
    String sourceId, sourceTag;
    int sourceType, sourceIndex, clickHandler;
    UnifiedVivoRewardVideoAdListener rewardListener;
    MediaListener mediaListener;
    ClickCallback adCallback;
    ActionListener actionCallback;
    VideoPlayerView videoContainer;
    RewardLayout rewardView;
    View cardLayout, actionView, overlayView;
    View closeButton, skipButton;
    AdDialog adDialog;
    Dialog cardDialog;
    boolean blocked, skipEnabled, fallbackPending, destroyed, dialogShowing, clickEnabled, rewardVerified,
            startPlayReported, startPlayTracked, overlayShown, muted, errorOccurred, endShown, pendingRetry,
            suspended, playerReady, pauseAtRewardPoint, finished;
    int lastX, lastY, touchDownX, touchDownY, rewardDuration, progressTarget, errorPosition, tickCount,
            stallCheckInterval, completionPercent;
    long lastPosition;

    public RewardVideoAdView(Context context) {
        super(context, null, 0);
    }

    private static void log(String name, Object... args) {
        Log.d(TAG, args.length == 0 ? name : name + " " + Arrays.toString(args));
    }

    @Override
    public void init() {
        Context context = getContext();
        setBackgroundColor(Color.BLACK);
        RewardMediaListener l = new RewardMediaListener(this);
        adCallback = l;
        videoContainer = new VideoPlayerView(context, 1);
        videoContainer.setMediaCallback(l);
        ViewClickHelper.attach(videoContainer, new OnPositionListener(this));
        addView(videoContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rewardView = new RewardLayout(context);
        addView(rewardView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView card = new TextView(context);
        card.setBackgroundColor(Color.WHITE);
        card.setOnTouchListener(new OnSlideListener(this));
        card.setOnClickListener(new OnFloatClickListener(this));
        LayoutParams cardParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        cardParams.addRule(ALIGN_PARENT_BOTTOM);
        cardParams.bottomMargin = dp(64);
        cardLayout = card;
        rewardView.addView(cardLayout, cardParams);
        adDialog = new AdDialog(context);
        adDialog.setDialogListener(new DialogStateCallback(this));
        adDialog.setContinueListener(new OnContinueListener(this));
        adDialog.setCloseListener(new OnCloseListener(this));
        LayoutParams dialogParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dialogParams.addRule(CENTER_IN_PARENT);
        addView(adDialog.panel, dialogParams);
        actionCallback = new ActionCallback(this);
    }

    private int dp(float dp) {
        return DisplayUtil.dp2px(getContext(), dp);
    }

    @Override
    public void load(AdItem item, BackUrlInfo backUrlInfo, String adId, int maxDownTime, int forbidSkipTime) {
        adItem = item;
        adConfig = backUrlInfo;
        sourceId = adId;
        rewardDuration = progressTarget = forbidSkipTime;
        completionPercent = 80;
        stallCheckInterval = 5;
        clickEnabled = true;
        ((TextView) cardLayout).setText(item.getTitle() + "\n" + item.getDesc());
        Video video = item.getVideo();
        if (video != null) {
            videoContainer.setVideo(video.getUrl(), video.getDuration(), video.getWidth(), video.getHeight());
        }
        videoContainer.setReportInfo(String.valueOf(item.getSource()), item.getPositionId(), adId,
                item.getRequestId(), "", null, false);
        post(new AddActionViewTask(this));
        JumpUtil.setClickInterceptor(new AdAutoPlayChecker(this));
        // No player source here: the view is ready at once.
        ((RewardVideoCallback) adCallback).onReady();
    }

    void dismiss(boolean byUser) {
        log("dismiss", byUser);
        finishAd();
    }

    void handlePlaybackFailure(boolean retry) {
        stopProgress();
        showEndCard();
    }

    void inflateControls() {
        final ViewClickListener clicks = new OnViewClickListener(this);
        skipButton = button("Skip", clicks, ALIGN_PARENT_LEFT);
        closeButton = button("\u00d7", new ViewClickListener() {
            @Override
            public void onClick(View view, int downX, int downY, int upX, int upY, boolean fromUser) {
                clicks.onClick(view, downX, downY, upX, upY, fromUser);
                // The close control: asks first before the reward, closes after it.
                onBackPressed();
            }
        }, ALIGN_PARENT_RIGHT);
    }

    private View button(String text, ViewClickListener listener, int rule) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(dp(12), dp(24), dp(12), dp(12));
        ViewClickHelper.attach(button, listener);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        rewardView.addView(button, lp);
        return button;
    }

    View getActionView() {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(0xCC000000);
        bar.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
        bar.setOnClickListener(new OnActionClickListener(this));
        TextView title = new TextView(getContext());
        title.setTextColor(Color.WHITE);
        title.setText(adItem == null ? "" : adItem.getTitle());
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        ActionButton button = new ActionButton(getContext());
        button.setText(adItem != null && adItem.isAppDownload() ? "Install" : "Open");
        ViewClickHelper.attach(button, new OnViewClickListener(this));
        bar.addView(button);
        return bar;
    }

    void onDialogShown() {
        if (!suspended && !finished) videoContainer.pause();
    }

    void onDialogDismissed() {
        if (!suspended && !finished) videoContainer.resume();
    }

    void showCardAd(int source) {
        log("showCardAd", source);
        cardLayout.setVisibility(VISIBLE);
        if (cardDialog == null) {
            cardDialog = new Dialog(getContext());
            TextView content = new TextView(getContext());
            content.setText(adItem.getTitle());
            cardDialog.setContentView(content);
            cardDialog.setOnShowListener(new OnDialogShowListener(this));
            cardDialog.setOnDismissListener(new OnDialogDismissListener(this));
        }
        cardDialog.show();
    }

    void showEndCard() {
        updateFloatingView(adItem, true, null);
    }

    void finishAd() {
        if (finished) return;
        finished = true;
        log("finishAd");
        videoContainer.release();
        if (rewardListener != null) rewardListener.onAdClose();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    void onPlayReady() {
        playerReady = true;
        if (pendingRetry) retryPlayback();
    }

    void onVideoPauseRequested() {
        pause();
    }

    void handleCompletion() {
        if (mediaListener != null) mediaListener.onVideoCompletion();
        showEndCard();
    }

    void retryPlayback() {
        log("retryPlayback");
        pendingRetry = errorOccurred = false;
        videoContainer.resume();
    }

    void restartVideo() {
        endShown = false;
        videoContainer.resume();
    }

    void loadOverlay() {
        if (overlayView != null) return;
        TextView overlay = new TextView(getContext());
        overlay.setTextColor(Color.WHITE);
        overlay.setText(adItem.getTitle());
        overlayView = overlay;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        addView(overlayView, lp);
        overlayShown = true;
    }

    // The player pushes onProgress itself: these only log.
    void startProgressUpdates() {
        log("startProgressUpdates");
    }

    void stopProgress() {
        log("stopProgress");
    }

    void onProgressTick() {
        log("onProgressTick");
    }

    void onStallDetected() {
        log("onStallDetected");
    }

    void reportStall(AdItem item) {
        log("reportStall", item.getAdId());
    }

    void showRewardPoint() {
        log("showRewardPoint");
    }

    void showRewardPointFallback() {
        log("showRewardPointFallback");
    }

    void reportClick(boolean clickable, int type, int area, int x, int y, double vx, double vy, boolean direct,
                     int source, Object cfg) {
        log("reportClick", clickable, type, area, x, y, vx, vy, direct, source, cfg);
    }

    void reportClick(int downX, int downY, int x, int y, double vx, double vy, int type, int area, boolean direct,
                     String tag, boolean clickable, int source) {
        log("reportClick", downX, downY, x, y, vx, vy, type, area, direct, tag, clickable, source);
    }

    void reportClick(boolean clickable, int type, int area, int x, int y, Object cfg, int source) {
        log("reportClick", clickable, type, area, x, y, cfg, source);
    }

    void reportClick(boolean clickable, int type, int area, int x, int y) {
        log("reportClick", clickable, type, area, x, y);
    }

    public void onBackPressed() {
        if (!rewardVerified) {
            adDialog.show();
        } else {
            finishAd();
        }
    }

    @Override
    public void onAction(Action action) {
        actionCallback.onAction(action);
    }

    @Override
    public void pause() {
        suspended = true;
        videoContainer.pause();
    }

    @Override
    public void resume() {
        suspended = false;
        videoContainer.resume();
    }

    @Override
    public void destroy() {
        destroyed = true;
        videoContainer.release();
        JumpUtil.setClickInterceptor(null);
    }

    @Override
    public void replay() {
        restartVideo();
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener) {
        rewardListener = listener;
    }

    @Override
    public void setMediaListener(MediaListener listener) {
        mediaListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchDownX = (int) event.getX();
            touchDownY = (int) event.getY();
        }
        lastX = (int) event.getX();
        lastY = (int) event.getY();
        return super.dispatchTouchEvent(event);
    }
}
