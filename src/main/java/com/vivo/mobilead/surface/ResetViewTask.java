/*
 * Hides the loading view and lets the screen turn off again, reversing the display settings that
 * PlaybackStartTask and ResumeTask apply.
 */
package com.vivo.mobilead.surface;

import android.view.View;

import com.vivo.mobilead.util.runnable.SafeRunnable;

/**
 * 复位视图
 */
class ResetViewTask extends SafeRunnable {


    final VideoPlayerView videoView;

        ResetViewTask(VideoPlayerView videoPlayerView) {
            videoView = videoPlayerView;
        }

        @Override
        public void safelyRun() {
            videoView.loadingView.setVisibility(View.GONE);
            videoView.adPlayer.getView().setKeepScreenOn(false);
        }
}
