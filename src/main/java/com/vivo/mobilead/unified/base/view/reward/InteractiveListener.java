/*
 * Receives interactive page callbacks for a video view and posts each UI effect to the main thread
 * as a small runnable; only the click report runs on the calling thread.
 */
package com.vivo.mobilead.unified.base.view.reward;

import com.vivo.mobilead.unified.base.view.widget.InteractiveCallback;
import com.vivo.mobilead.util.thread.ThreadUtil;

class InteractiveListener implements InteractiveCallback {

    final VideoView videoView;

    InteractiveListener(VideoView videoView) {
        this.videoView = videoView;
    }

    public void onPageLoaded(String url) {
        // pageLoaded makes the initial progress check run once, even if the page reports loading
        // again.
        if (!videoView.pageLoaded) {
            videoView.pageLoaded = true;

            ThreadUtil.runOnMainThread(new ShowCheckRunnable(this));
        }
    }

    @Override
    public void onPlayProgress() {

        ThreadUtil.runOnMainThread(new RewardCountRunnable(this));
    }

    public void onAdClick(int pos, final boolean isWakeUp) {

        videoView.report(pos, -999, -999, -999, -999, 7, 3, isWakeUp);

        ThreadUtil.runOnMainThread(new AdClickRunnable(this));
    }

    @Override
    public void onLoadError() {

        ThreadUtil.runOnMainThread(new WebErrorRunnable(this));
    }

}
