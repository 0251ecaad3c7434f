/*
 * Restarts the video view when its close view is clicked: hides that view, clears the closed flag
 * set on web errors, then resets state before replaying.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final VideoView videoView;

    CloseClickListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        if (videoView.closeView != null) {
            videoView.closeView.setVisibility(View.GONE);
        }
        videoView.closed = false;

        videoView.reset();

        videoView.replay();
    }

}
