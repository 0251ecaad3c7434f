/*
 * Attaches the view's current surface to its player once, marking it ready so later runs do
 * nothing until surfaceReady is cleared again.
 */
package com.vivo.mobilead.surface;

import com.vivo.mobilead.util.runnable.SafeRunnable;

/**
 * 为播放器设置Surface
 */
class AutoPlayTask extends SafeRunnable {

    final VideoPlayerView videoView;

    AutoPlayTask(VideoPlayerView videoPlayerView) {
        videoView = videoPlayerView;
    }

    @Override
    public void safelyRun() {
        // SurfaceCallbackAdapter clears surfaceReady when a surface goes away, which lets a later
        // run attach the new one.
        if (videoView.surfaceReady || videoView.player == null) {
            return;
        }
        videoView.surfaceReady = true;
        videoView.player.setSurface(videoView.surface);
    }
}
