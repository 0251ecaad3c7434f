/*
 * Forwards an ad click to the video view's reward listener on the main thread, and does nothing
 * when no listener is set.
 */
package com.vivo.mobilead.unified.base.view.reward;

class AdClickRunnable implements Runnable {

    final InteractiveListener listener;

    AdClickRunnable(InteractiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        if (listener.videoView.rewardListener != null) {
            listener.videoView.rewardListener.onAdClick();
        }
    }

}
