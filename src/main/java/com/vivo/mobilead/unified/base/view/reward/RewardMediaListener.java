/*
 * Receives player, dialog and click events for the reward video and applies them to the owning
 * RewardVideoAdView. Click handlers tag the ad item with a click area number, report the click and
 * usually notify rewardListener. Playback handlers drive the countdown, reward verification, the
 * end-of-video state and stall detection. They share fields on the owner such as rewardVerified,
 * endShown, dialogShowing, errorOccurred and pendingRetry. Reward verification sits in
 * onVideoStart for a zero rewardDuration and in onProgress otherwise, and both places are guarded
 * by rewardVerified.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.view.View;

import com.vivo.ad.model.CardInfo;
import com.vivo.mobilead.config.sdk.SdkConfig;
import com.vivo.mobilead.model.event.VideoEvent;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.RewardVideoCallback;
import com.vivo.mobilead.unified.base.error.ErrorCodeMapper;
import com.vivo.mobilead.util.AdCheckUtil;
import com.vivo.mobilead.util.ClickableUtil;
import com.vivo.mobilead.util.JumpUtil;
import com.vivo.mobilead.util.NetworkUtil;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.VideoEventUtil;
import com.vivo.mobilead.util.action.ActionHelper;
import com.vivo.mobilead.util.action.ActionManager;

class RewardMediaListener extends RewardVideoCallback {
    final RewardVideoAdView owner;

    RewardMediaListener(RewardVideoAdView host) {
        this.owner = host;
    }

    @Override
    public void onCardButtonClick(int touchX, int touchY, double velocityX, double velocityY, int source) {
        // The card ad is shown for every source before the click is reported. Source 503 is
        // reported as a card click with area 6, and any other source as a button click with area
        // 3.
        owner.showCardAd(source);
        if (source == 503) {
            boolean handled = ClickableUtil.isCardClickable(owner.adItem);
            owner.adItem.setClickArea(6);
            owner.reportClick(handled, 4, 2, touchX, touchY, velocityX, velocityY, false,
                    source, owner.clickConfig);
        } else {
            boolean handled = ClickableUtil.isButtonClickable(owner.adItem);
            owner.adItem.setClickArea(3);
            owner.reportClick(handled, 1, 2, touchX, touchY, velocityX, velocityY, false,
                    source, owner.clickConfig);
        }
        if (owner.rewardListener != null) {
            owner.rewardListener.onAdClick();
        }
    }

    @Override
    public void onFloatClick(int touchX, int touchY, double velocityX, double velocityY) {
        // The whole float-click path is skipped unless a reward listener is set and
        // AdCheckUtil.canHandleClick accepts the ad item.
        boolean hasNetwork = AdCheckUtil.canHandleClick(owner.adItem);
        if (owner.rewardListener != null && hasNetwork) {
            // While the card layout is visible and the first card is not type 10, the owner is
            // registered with ActionManager under the ad's request id. When the card also has a
            // positive delay, a FloatClickRetryTask is posted that many seconds later; for
            // example, a delay of 3 posts it after 3000 ms.
            if (owner.cardLayout != null && owner.cardLayout.getVisibility() == View.VISIBLE) {
                if (owner.adItem != null && owner.adItem.getVideoConfig() != null
                        && owner.adItem.getVideoConfig().getCardList() != null
                        && owner.adItem.getVideoConfig().getCardList().size() > 0) {
                    CardInfo card = owner.adItem.getVideoConfig().getCardList().get(0);
                    if (card != null && card.getType() != 10) {
                        ActionManager.getInstance().register(owner.adItem.getRequestId(), owner);
                        if (card.getDelay() > 0) {
                            owner.postDelayed(new FloatClickRetryTask(this), card.getDelay() * 1000);
                        }
                    }
                }
            }
            // The ad is bound to adConfig before the jump, and the jump's return value is stored
            // as the owner's clickHandler. The report then uses both the touch-down position and
            // the current touch position.
            ActionHelper.bind(owner.adItem, owner.adConfig);
            boolean handled = ClickableUtil.isFloatCardClickable(owner.adItem);
            owner.adItem.setClickArea(5);
            owner.clickHandler = JumpUtil.jump(owner.getContext(), owner.adItem, handled, false,
                    owner.sourceId, owner.sourceTag, owner.sourceType, 1, owner.sourceIndex, owner.clickConfig);
            owner.rewardListener.onAdClick();
            owner.reportClick(owner.touchDownX, owner.touchDownY, touchX, touchY, velocityX, velocityY,
                    1, 3, false, "", handled, -2);
        }
    }

    @Override
    public void onVideoClick(int touchX, int touchY) {
        if (owner.rewardListener != null) {
            owner.rewardListener.onAdClick();
        }
        // The listener is notified before the click is reported, and area 2 tags a click on the
        // video surface.
        boolean handled = ClickableUtil.isVideoClickable(owner.adItem);
        owner.adItem.setClickArea(2);
        owner.reportClick(handled, 1, 2, touchX, touchY, owner.clickConfig, -1);
    }

    @Override
    public void onClose() {
        owner.finishAd();
        ReportUtil.reportVideoClose(owner.adItem, owner.sourceId);
    }

    @Override
    public void onDismiss() {
        owner.onDialogDismissed();
    }

    @Override
    public void onReady() {
        owner.onPlayReady();
    }

    @Override
    public void onDialogClosed() {
        // Unlike onDismiss, this path clears dialogShowing before calling onDialogDismissed.
        owner.dialogShowing = false;
        owner.onDialogDismissed();
    }

    @Override
    public void onDialogContinue() {
        owner.onVideoPauseRequested();
    }

    @Override
    public void onDialogOpened() {
        owner.dialogShowing = true;
        owner.onDialogShown();
    }

    @Override
    public void onEndCardRequest() {
        owner.showEndCard();
    }

    @Override
    public void onVideoCompletion() {
        owner.handleCompletion();
    }

    @Override
    public void onVideoPause() {
        if (owner.mediaListener != null) {
            owner.mediaListener.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (owner.mediaListener != null) {
            owner.mediaListener.onVideoPlay();
        }
    }

    @Override
    public void onVideoStart() {
        // Each start sends mediaListener both a start event and a play event.
        if (owner.mediaListener != null) {
            owner.mediaListener.onVideoStart();
            owner.mediaListener.onVideoPlay();
        }
        if (owner.rewardListener != null) {
            owner.rewardListener.onAdShow();
        }
        // no minimum watch time: grant the reward right away
        if (!owner.rewardVerified && owner.rewardDuration == 0) {
            owner.rewardVerified = true;
            if (owner.rewardListener != null) {
                owner.rewardListener.onRewardVerify();
            }
            owner.rewardView.hideCountdown();
        }
        // The start is reported on every call, but the STARTPLAY video event is reported only
        // once, guarded by startPlayReported.
        ReportUtil.reportVideoStart(owner.adItem, owner.sourceId, owner.sourceTag,
                SdkConfig.playerType + "");
        if (!owner.startPlayReported) {
            owner.startPlayReported = true;
            VideoEventUtil.report(owner.adItem, VideoEvent.STARTPLAY, owner.sourceId);
        }
        // The countdown is shown only while the reward is still pending, so an ad verified just
        // above keeps it hidden.
        if (!owner.rewardVerified) {
            owner.rewardView.showCountdown();
        }
        owner.startProgressUpdates();
    }

    @Override
    public void onEndCardClick(int touchX, int touchY, int source) {
        // Area 7 is set for every source. Only source 505 passes clickConfig and the source to the
        // report and then calls retryPlayback; other sources use the short reportClick overload.
        boolean handled = ClickableUtil.isEndCardClickable(owner.adItem);
        owner.adItem.setClickArea(7);
        if (source == 505) {
            owner.reportClick(handled, 4, 1, touchX, touchY, owner.clickConfig, source);
            owner.retryPlayback();
        } else {
            owner.reportClick(handled, 4, 1, touchX, touchY);
        }
        if (owner.rewardListener != null) {
            owner.rewardListener.onAdClick();
        }
    }

    @Override
    public void onButtonClick(int touchX, int touchY, double velocityX, double velocityY) {
        if (owner.rewardListener != null) {
            owner.rewardListener.onAdClick();
        }
        // This repeats the card registration and delayed retry from onFloatClick, using
        // ButtonClickRetryTask instead. Unlike onFloatClick, there is no AdCheckUtil gate, and the
        // listener is notified first.
        if (owner.cardLayout != null && owner.cardLayout.getVisibility() == View.VISIBLE) {
            if (owner.adItem != null && owner.adItem.getVideoConfig() != null
                    && owner.adItem.getVideoConfig().getCardList() != null
                    && owner.adItem.getVideoConfig().getCardList().size() > 0) {
                CardInfo card = owner.adItem.getVideoConfig().getCardList().get(0);
                if (card != null && card.getType() != 10) {
                    ActionManager.getInstance().register(owner.adItem.getRequestId(), owner);
                    if (card.getDelay() > 0) {
                        owner.postDelayed(new ButtonClickRetryTask(this), card.getDelay() * 1000);
                    }
                }
            }
        }
        // Area 9 marks this button path, which differs from area 3 in onCardButtonClick.
        boolean handled = ClickableUtil.isButtonClickable(owner.adItem);
        owner.adItem.setClickArea(9);
        owner.reportClick(handled, 1, 3, touchX, touchY, velocityX, velocityY,
                false, 1, owner.clickConfig);
    }

    @Override
    public void onReplay() {
        owner.restartVideo();
    }

    @Override
    public void onCardClick(int touchX, int touchY, int source) {
        boolean handled = ClickableUtil.isCardClickable(owner.adItem);
        owner.adItem.setClickArea(6);
        // Source 503 reports with clickConfig and then restarts playback through retryPlayback.
        // Other sources use the short overload.
        if (source == 503) {
            owner.reportClick(handled, 4, 1, touchX, touchY, owner.clickConfig, source);
            owner.retryPlayback();
        } else {
            owner.reportClick(handled, 4, 2, touchX, touchY);
        }
        if (owner.rewardListener != null) {
            owner.rewardListener.onAdClick();
        }
    }

    @Override
    public void onIconClick(int touchX, int touchY, int source) {
        if (owner.rewardListener != null) {
            owner.rewardListener.onAdClick();
        }
        // The card ad opens from the icon only if a first card exists and it is not type 10. The
        // click is reported as an icon click with area 4 in every case.
        if (owner.adItem != null && owner.adItem.getVideoConfig() != null
                && owner.adItem.getVideoConfig().getCardList() != null
                && owner.adItem.getVideoConfig().getCardList().size() > 0) {
            CardInfo card = owner.adItem.getVideoConfig().getCardList().get(0);
            if (card != null && card.getType() != 10) {
                owner.showCardAd(source);
            }
        }
        boolean handled = ClickableUtil.isIconClickable(owner.adItem);
        owner.adItem.setClickArea(4);
        owner.reportClick(handled, 1, 1, touchX, touchY, owner.clickConfig, source);
    }

    @Override
    public void onCloseClick(int touchX, int touchY) {
        if (owner.rewardListener != null) {
            owner.rewardListener.onAdClick();
        }
        // The overlay flag is cleared and the overlay view removed before the report, which passes
        // a null config and source 0. finishAd runs last.
        owner.overlayShown = false;
        owner.removeView(owner.overlayView);
        boolean handled = ClickableUtil.isOverlayClickable(owner.adItem);
        owner.adItem.setClickArea(2);
        owner.reportClick(handled, 4, 2, touchX, touchY, null, 0);
        owner.finishAd();
    }

    @Override
    public void onVideoPrepared() {
        // Preparing applies the owner's mute state and clears the errorOccurred flag that
        // onPlayError sets. It then stops progress, loads the overlay and resets the countdown to
        // zero elapsed seconds against progressTarget.
        if (owner.videoContainer != null) {
            owner.videoContainer.setMute(owner.muted);
        }
        owner.errorOccurred = false;
        owner.stopProgress();
        owner.loadOverlay();
        if (!owner.rewardVerified) {
            owner.rewardView.updateCountdown(owner.progressTarget, 0);
        }
    }

    @Override
    public void onDirectClick(int touchX, int touchY) {
        // A direct click reuses the icon clickability check and area 4. It passes true in the
        // boolean slot that onCardButtonClick and onButtonClick leave false.
        boolean handled = ClickableUtil.isIconClickable(owner.adItem);
        owner.adItem.setClickArea(4);
        owner.reportClick(handled, 1, 1, touchX, touchY, 0d, 0d, true, 2, owner.clickConfig);
    }

    @Override
    public void onPlayError(int source, int category, String message) {
        // Setting endShown here stops onProgress from later showing the reward tip or hiding the
        // countdown for this playback.
        owner.endShown = true;
        owner.errorOccurred = true;
        owner.stopProgress();
        owner.rewardView.hideCountdown();
        if (owner.mediaListener != null) {
            owner.mediaListener.onVideoError(new VivoAdError(ErrorCodeMapper.getVideoErrorCode(source), message));
        }
        if (owner.videoContainer != null) {
            owner.errorPosition = owner.videoContainer.getErrorCurrentPosition();
        }
        // pendingRetry is set only when the device reports no network connection at the moment of
        // the error.
        if (!NetworkUtil.isConnected(owner.getContext())) {
            owner.pendingRetry = true;
        }
        ReportUtil.reportVideoError(owner.adItem, 1, owner.sourceId, owner.sourceTag);
    }

    @Override
    public void onNetworkChanged(int networkState) {
        // A change is ignored while the owner is suspended or when networkState is 0. Otherwise a
        // ready player resumes at once, and a player that is not ready is marked with
        // pendingRetry.
        if (owner.videoContainer != null && !owner.suspended && networkState != 0) {
            if (owner.playerReady) {
                owner.videoContainer.resume();
            } else {
                owner.pendingRetry = true;
            }
        }
    }

    @Override
    public void onFirstFrame() {
        // The first frame is reported once, guarded by startPlayTracked, together with the
        // container's start-play duration.
        if (!owner.startPlayTracked) {
            owner.startPlayTracked = true;
            ReportUtil.reportFirstFrame(owner.adItem, owner.sourceId, owner.sourceTag, SdkConfig.playerType + "",
                    owner.videoContainer.getStartPlayDuration());
        }
    }

    @Override
    public void onProgress(long currentPosition, long totalDuration) {
        // Within 500 ms of the end, onProgressTick fires on every tick; for example, position
        // 29600 of a 30000 ms video qualifies.
        if (totalDuration - currentPosition <= 500) {
            owner.onProgressTick();
        }
        owner.tickCount++;
        // every few ticks, treat a position that barely moved as a stalled playback
        if (owner.tickCount % owner.stallCheckInterval == 0) {
            // With a stallCheckInterval of 5, checks run on ticks 5, 10, 15 and so on. If
            // lastPosition is 12000 and currentPosition is 12400, the 400 ms gap is under 1000, so
            // the player is released, the stall is reported and the method returns before any
            // reward logic. With a larger gap, lastPosition advances to the current position
            // instead.
            long lastPos = owner.lastPosition;
            if (Math.abs(lastPos - currentPosition) < 1000) {
                owner.onStallDetected();
                if (owner.mediaListener != null) {
                    // mediaListener receives error code 40221 with a fixed message.
                    owner.mediaListener.onVideoError(new VivoAdError(40221,
                            "\u64ad\u653e\u5361\u987f\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u51b5"));
                }
                owner.videoContainer.release();
                owner.reportStall(owner.adItem);
                return;
            } else {
                owner.lastPosition = currentPosition;
            }
        }
        // Integer division floors the position to whole seconds. With rewardDuration 15, position
        // 14999 gives 14 and keeps waiting, while 15000 gives 15 and grants the reward.
        if (!owner.rewardVerified && currentPosition / 1000 >= owner.rewardDuration) {
            owner.rewardVerified = true;
            if (owner.rewardListener != null) {
                owner.rewardListener.onRewardVerify();
            }
            owner.rewardView.hideCountdown();
        }
        if (!owner.rewardVerified) {
            owner.rewardView.updateCountdown(owner.progressTarget, (int) (currentPosition / 1000));
        }
        // The end state triggers once the position plus one second passes completionPercent of the
        // duration. With 30000 ms total and completionPercent 90, position 26000 gives exactly 0.9
        // and does not trigger, while 26001 gives 27001/30000, just above 0.9, and does.
        if (!owner.endShown && 1.0f * (currentPosition + 1000) / totalDuration
                > owner.completionPercent / 100F) {
            owner.endShown = true;
            if (owner.rewardVerified) {
                owner.rewardView.hideCountdown();
            } else {
                owner.rewardView.showRewardTip();
            }
        }
        if (owner.adItem != null && owner.adItem.getVideoConfig() != null) {
            int rewardPointTime = owner.adItem.getVideoConfig().getRewardPointTime();
            // A reward point applies only when it is positive and earlier than rewardDuration.
            // With rewardPointTime 10 and rewardDuration 15, each tick from 10 seconds on calls
            // showRewardPoint, or showRewardPointFallback when pauseAtRewardPoint is false.
            if (rewardPointTime < owner.rewardDuration && rewardPointTime > 0
                    && currentPosition / 1000 >= rewardPointTime) {
                if (owner.pauseAtRewardPoint) {
                    owner.showRewardPoint();
                } else {
                    owner.showRewardPointFallback();
                }
            }
        }
    }
}
