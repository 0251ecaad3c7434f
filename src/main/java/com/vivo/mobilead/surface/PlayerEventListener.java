/*
 * Receives the player's callbacks and turns them into state on the VideoPlayerView: playState,
 * isCompleted, info values and loading visibility. State fields are written directly on the
 * calling thread, while submitter calls and loading-view changes are posted to the view's handler.
 * Completion sends the play report and releases the view. Preparation starts playback and progress
 * checking.
 */
package com.vivo.mobilead.surface;

import android.view.View;

import com.vivo.ad.video.player.PlayerListener;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.runnable.SafeRunnable;

/**
 * 监听播放器事件
 */
class PlayerEventListener implements PlayerListener {

    final VideoPlayerView videoView;

    PlayerEventListener(VideoPlayerView videoPlayerView) {
        videoView = videoPlayerView;
    }

    @Override
    public void onPlayerEvent() {
        if (videoView.submitter != null)
            videoView.submitter.onPlayerEvent();
    }

    @Override
    public void onCompletion() {
        videoView.isCompleted = true;
        videoView.playState = 10;
        if (videoView.submitter != null)
            videoView.handler.post(new SafeRunnable() {

                @Override
                public void safelyRun() {
                    videoView.submitter.onVideoCompletion();
                }
            });
        videoView.reportInfo.complete = 1;
        // Impression URLs are sent only when submitIcon is set. Here complete is 1, while
        // TextureAvailableTask resets it to 0.
        ReportUtil.reportVideoPlay(videoView.reportInfo.adSource, videoView.reportInfo.posId, videoView.reportInfo.adId, videoView.reportInfo.netChangeLog, videoView.reportInfo.complete, videoView.reportInfo.progress, videoView.reportInfo.trackId, videoView.reportInfo.waterMark, videoView.submitIcon ? videoView.adImpressionUrls : null);
        videoView.release();
    }

    @Override
    public void onError(int what, int extra) {
        videoView.isCompleted = false;
        videoView.playState = 8;
        // The error is handled before progress checking stops.
        videoView.handleError(what, extra);
        videoView.cancelProgressTask();
    }

    @Override
    public void onInfo(int what, int extra) {
        videoView.infoWhat = what;
        // extra is stored as the position that ProgressCheckTask compares against on its next
        // check.
        videoView.currentPosition = extra;
        // Only the first info event is reported as metadata; later ones just update infoWhat and
        // currentPosition.
        if (!videoView.metaDataReported) {
            videoView.metaDataReported = true;
            videoView.reportMetaData(what, extra);
        }
    }

    @Override
    public void onLoadEnd() {
        videoView.isCompleted = false;
        videoView.handler.post(new SafeRunnable() {

            @Override
            public void safelyRun() {
                videoView.loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLoading() {
        videoView.isCompleted = false;
        videoView.handler.post(new SafeRunnable() {

            @Override
            public void safelyRun() {
                videoView.loadingView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onPause() {
        videoView.isCompleted = false;
        videoView.playState = 5;
    }

    @Override
    public void onPrepared() {
        videoView.isCompleted = false;
        if (videoView.submitter != null)
            videoView.handler.post(new SafeRunnable() {

                @Override
                public void safelyRun() {
                    videoView.submitter.onVideoPrepared();
                }
            });
        // start runs directly on the callback's thread, while onVideoPrepared is posted and may
        // run after it.
        videoView.start();
        videoView.ensureIsProgressTaskSubmitted();
    }

    @Override
    public void onRelease() {
        videoView.isCompleted = false;
        videoView.playState = 11;
    }

    @Override
    public void onStart() {
        videoView.isCompleted = false;
        videoView.playState = 4;
    }
}
