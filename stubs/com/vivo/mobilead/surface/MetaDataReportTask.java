// Plain stand-in for the vivo ad SDK's metadata report task: first frame, then TextureAvailableTask.
package com.vivo.mobilead.surface;

import com.vivo.mobilead.util.runnable.SafeRunnable;

class MetaDataReportTask extends SafeRunnable {

    final VideoPlayerView videoView;
    final int what;
    final int extra;

    MetaDataReportTask(VideoPlayerView videoView, int what, int extra) {
        this.videoView = videoView;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public void safelyRun() {
        // 3: the first video frame was rendered.
        if (what == 3 && videoView.submitter != null)
            videoView.submitter.onFirstFrame();
        videoView.handler.post(new TextureAvailableTask(this));
    }
}
