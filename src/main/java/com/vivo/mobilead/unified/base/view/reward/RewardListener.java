/*
 * Drives an interactive view's reward flow from page callbacks. A page load starts the playback
 * timer, each progress tick counts toward the reward and end times, a load error ends progress and
 * reports failure, and a click is reported and forwarded. Unlike the video view's listener, these
 * run on the calling thread and touch view state directly.
 */
package com.vivo.mobilead.unified.base.view.reward;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.widget.InteractiveCallback;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.report.ClickReportUtil;

class RewardListener implements InteractiveCallback {

    final InteractiveView interactiveView;

    RewardListener(InteractiveView interactiveView) {
        this.interactiveView = interactiveView;
    }

    public void onPageLoaded(String url) {
        // After a load error, later page loads are ignored, so neither the timer nor a success
        // report follows a failure.
        if (!interactiveView.loadFailed) {

            // The timer only starts while the view is visible, not ended and not already running,
            // yet the success report below is sent either way.
            if (interactiveView.isShown() && !interactiveView.ended && !interactiveView.playbackController.isRunning()) {

                interactiveView.progressController.updateProgress(interactiveView.rewardTime, 0);

                interactiveView.playbackController.start();
            }

            ReportUtil.reportLoadResult(interactiveView.adItem, "9", interactiveView.adItem.getPositionId(), "1", 1, 0);
        }
    }

    @Override
    public void onPlayProgress() {

        interactiveView.elapsed += 1;

        //校验激励时间
        if (interactiveView.elapsed >= interactiveView.rewardTime && !interactiveView.rewarded) {
            interactiveView.rewarded = true;

            if (interactiveView.rewardListener != null) {
                interactiveView.rewardListener.onRewardVerify();
            }

            interactiveView.progressController.hide();
            // The playback controller is stopped once the reward is granted; on any later tick the
            // progress is only hidden.
            interactiveView.playbackController.stop();
        } else if (interactiveView.rewarded) {
            interactiveView.progressController.hide();
        } else {
            interactiveView.progressController.updateProgress(interactiveView.rewardTime, interactiveView.elapsed);
        }

        //校验播放完成
        if (interactiveView.elapsed >= interactiveView.endTime) {
            interactiveView.progressController.finish();
        }
    }

    @Override
    public void onLoadError() {
        // Set before finishing so a late onPageLoaded is ignored.
        interactiveView.loadFailed = true;

        interactiveView.progressController.finish();


        if (interactiveView.mediaListener != null) {
            interactiveView.mediaListener.onVideoError(new VivoAdError(402135, "\u4e92\u52a8\u5e7f\u544a\u52a0\u8f7d\u51fa\u9519"));
        }

        ReportUtil.reportLoadResult(interactiveView.adItem, "9", interactiveView.adItem.getPositionId(),
                "1", 0, 402135);
    }

    public void onAdClick(int pos, boolean isWakeUp) {

        interactiveView.report(pos, -999, -999, -999, -999, 6, 1, isWakeUp);

        ClickReportUtil.reportClick(interactiveView.adItem, interactiveView.clickUrl);

        if (interactiveView.rewardListener != null) {
            interactiveView.rewardListener.onAdClick();
        }
    }

}
