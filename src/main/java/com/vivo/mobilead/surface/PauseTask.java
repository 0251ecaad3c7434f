/*
 * Pauses playback while the view is playing and moves it to state 5. It undoes what
 * PlaybackStartTask and ResumeTask set up: the network receiver, keep-screen-on and the progress
 * task.
 */
package com.vivo.mobilead.surface;

import android.view.View;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.runnable.SafeRunnable;

/**
 * 暂停
 */
class PauseTask extends SafeRunnable {

    final VideoPlayerView videoView;

        PauseTask(VideoPlayerView videoPlayerView) {
            videoView = videoPlayerView;
        }

        @Override
        public void safelyRun() {
            try {
                // Only state 4 (set on start) and state 6 (set on resume) can be paused. Any other
                // state leaves everything untouched.
                if (videoView.playState != 4 && videoView.playState != 6)
                    return;
                if (videoView.player != null)
                    videoView.player.pause();
                if (videoView.submitter != null)
                    videoView.submitter.onVideoPause();
                videoView.loadingView.setVisibility(View.GONE);
                videoView.playState = 5;
                videoView.unregisterNetStateReceiver();
                videoView.adPlayer.getView().setKeepScreenOn(false);
                videoView.cancelProgressTask();
                videoView.textureViewSizeChanged();
            } catch (Exception exception) {
                LogUtil.e("SafeRunnable", "" + exception.getMessage());
            }
        }
}
