/*
 * Handles a web page load error for the video view on the main thread. It marks the view closed,
 * swaps the interactive view for the close view and reports error 402139 to the media listener.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

class WebErrorRunnable implements Runnable {

    final InteractiveListener listener;

    WebErrorRunnable(InteractiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.videoView.closed = true;

        // The GONE check makes the swap and error report happen once until a close click hides the
        // close view again; closed is set either way.
        if (listener.videoView.closeView != null && listener.videoView.closeView.getVisibility() == View.GONE) {
            listener.videoView.closeView.setVisibility(View.VISIBLE);

            if (listener.videoView.interactiveView != null) {
                listener.videoView.interactiveView.setVisibility(View.GONE);
                listener.videoView.interactiveView.release();
            }

            if (listener.videoView.progressController != null) {
                listener.videoView.progressController.hide();
            }

            if (listener.videoView.mediaListener != null) {
                listener.videoView.mediaListener.onVideoError(new VivoAdError(402139, "\u7f51\u9875\u52a0\u8f7d\u5f02\u5e38"));
            }
        }
    }

}
