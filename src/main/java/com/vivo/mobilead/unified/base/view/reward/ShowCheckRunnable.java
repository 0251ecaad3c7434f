/*
 * Shows the reward countdown at zero after the page loads, only if the video view is visible, not
 * closed and no tick has been counted yet.
 */
package com.vivo.mobilead.unified.base.view.reward;

class ShowCheckRunnable implements Runnable {

    final InteractiveListener listener;

    ShowCheckRunnable(InteractiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.videoView.isShown() && !listener.videoView.closed && listener.videoView.elapsed <= 0) {
            listener.videoView.progressController.updateProgress(listener.videoView.rewardSeconds, 0);
        }
    }

}
