/*
 * Resumes a paused view from state 5, which PauseTask sets. It resumes the player, tells the
 * submitter, and restores state 6, the network receiver, keep-screen-on and progress checking.
 */
package com.vivo.mobilead.surface;

import android.view.View;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.runnable.SafeRunnable;

/**
 * 恢复
 */
class ResumeTask extends SafeRunnable {

    final VideoPlayerView videoView;

        ResumeTask(VideoPlayerView videoPlayerView) {
            videoView = videoPlayerView;
        }

        @Override
        public void safelyRun() {
            try {
                // In any other state nothing happens, so a resume with no earlier pause is a
                // no-op.
                if (videoView.playState == 5) {
                    if (videoView.player != null)
                        videoView.player.resume();
                    if (videoView.submitter != null)
                        videoView.submitter.onVideoResume();
                    videoView.loadingView.setVisibility(View.GONE);
                    videoView.playState = 6;
                    videoView.registerNetStateReceiver();
                    videoView.adPlayer.getView().setKeepScreenOn(true);
                    videoView.ensureIsProgressTaskSubmitted();
                }
            } catch (Exception exception) {
                LogUtil.e("SafeRunnable", "" + exception.getMessage());
            }
        }
}
