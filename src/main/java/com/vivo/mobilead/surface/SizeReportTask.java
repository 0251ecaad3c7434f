/*
 * Reports the player's video width and height to the submitter by posting to the view's handler,
 * checking the submitter and the player only when the post runs.
 */
package com.vivo.mobilead.surface;

import com.vivo.mobilead.util.runnable.SafeRunnable;

/**
 * 视频大小上报
 */
class SizeReportTask extends SafeRunnable {

    final VideoPlayerView videoView;

        SizeReportTask(VideoPlayerView videoPlayerView) {
            videoView = videoPlayerView;
        }

        @Override
        public void safelyRun() {
            videoView.handler.post(new SafeRunnable() {

                @Override
                public void safelyRun() {
                    // Both are read at run time, so if either is null by then the report is
                    // skipped.
                    if (videoView.submitter != null && videoView.player != null)
                        videoView.submitter.onVideoSize(videoView.player.getVideoWidth(), videoView.player.getVideoHeight());
                }
            });
        }
}
