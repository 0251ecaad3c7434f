/*
 * Flags the view as stuck when it is playing and its position has not moved since the last check;
 * otherwise clears the flag and stores the new position.
 */
package com.vivo.mobilead.surface;

import com.vivo.mobilead.util.runnable.SafeRunnable;

/**
 * 进度检测
 */
class ProgressCheckTask extends SafeRunnable
{

    final VideoPlayerView videoView;

    ProgressCheckTask(VideoPlayerView videoPlayerView) {
        videoView = videoPlayerView;
    }

    @Override
    public void safelyRun() {
        // For example, 5000 on both checks while playing sets isStuck, while 5000 then 5200 clears
        // it.
        if (videoView.currentPosition == videoView.getCurrentPosition() && videoView.isPlaying()) {
            videoView.isStuck = true;
        } else {
            videoView.isStuck = false;
            videoView.currentPosition = videoView.getCurrentPosition();
        }
    }
}
