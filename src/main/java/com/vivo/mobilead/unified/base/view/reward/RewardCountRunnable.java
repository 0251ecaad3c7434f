/*
 * Counts one play-progress tick for the video view, grants the reward once elapsed reaches
 * rewardSeconds, and finishes the progress once it reaches endSeconds.
 */
package com.vivo.mobilead.unified.base.view.reward;

class RewardCountRunnable implements Runnable {

    final InteractiveListener listener;

    RewardCountRunnable(InteractiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.videoView.elapsed += 1;

        //校验激励时间
        if (listener.videoView.elapsed >= listener.videoView.rewardSeconds && !listener.videoView.rewarded) {
            listener.videoView.rewarded = true;

            if (listener.videoView.rewardListener != null) {
                listener.videoView.rewardListener.onRewardVerify();
            }

            listener.videoView.progressController.hide();
            listener.videoView.interactiveView.onRewarded();
        } else {
            listener.videoView.progressController.updateProgress(listener.videoView.rewardSeconds, listener.videoView.elapsed);
        }

        //校验播放完成
        if (listener.videoView.elapsed >= listener.videoView.endSeconds) {
            listener.videoView.progressController.finish();
        }
    }

}
