/*
 * Starts the player at the saved playPosition and records how long the start took. It then sets
 * the view up for playback: state 4, loading hidden, network receiver, keep-screen-on and progress
 * checking.
 */
package com.vivo.mobilead.surface;

import android.view.View;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.runnable.SafeRunnable;

/**
 * 播放
 */
class PlaybackStartTask extends SafeRunnable {

    final VideoPlayerView videoView;

    PlaybackStartTask(VideoPlayerView videoPlayerView) {
        videoView = videoPlayerView;
    }

    @Override
    public void safelyRun() {
        try {
            if (videoView.player != null)
                videoView.player.play(videoView.playPosition);
            // This is the milliseconds elapsed since startRequestTime, measured even with no
            // player. For example, a request at 1000 and a run at 1350 gives 350.
            videoView.startCost = System.currentTimeMillis() - videoView.startRequestTime;
            if (videoView.submitter != null)
                videoView.submitter.onVideoStart();
            videoView.playState = 4;
            videoView.loadingView.setVisibility(View.GONE);
            videoView.registerNetStateReceiver();
            // A successful start clears both earlier failure flags.
            videoView.playFailed = false;
            videoView.loadFailed = false;
            videoView.adPlayer.getView().setKeepScreenOn(true);
            videoView.ensureIsProgressTaskSubmitted();
        } catch(Exception e) {
            LogUtil.e("SafeRunnable", "" + e.getMessage());
        }
    }
}
