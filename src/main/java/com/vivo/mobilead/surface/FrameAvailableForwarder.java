/*
 * Passes each new SurfaceTexture frame to the view's own frame listener, then calls
 * textureViewSizeChanged so the view reacts after every frame.
 */
package com.vivo.mobilead.surface;

import android.graphics.SurfaceTexture;

/**
 * 转发新帧回调
 */
class FrameAvailableForwarder implements SurfaceTexture.OnFrameAvailableListener {

    final VideoPlayerView videoView;

    FrameAvailableForwarder(VideoPlayerView videoPlayerView) {
        videoView = videoPlayerView;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        videoView.frameAvailableListener.onFrameAvailable(surfaceTexture);
        videoView.textureViewSizeChanged();
    }
}
