/*
 * Gives the player view a surface from either a TextureView or a SurfaceView callback,
 * re-initialising the media player only when the surface object changes. Destruction clears
 * surfaceReady so that AutoPlayTask will set the surface again later.
 */
package com.vivo.mobilead.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * 将TextureView与SurfaceView提供的Surface交给播放器
 */
class SurfaceCallbackAdapter implements SurfaceListener {

    final VideoPlayerView videoView;

    SurfaceCallbackAdapter(VideoPlayerView videoPlayerView) {
        videoView = videoPlayerView;
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The same texture arriving again is ignored, which avoids a second initMediaPlayer.
        if (videoView.surfaceTexture != surfaceTexture) {
            // The kept texture and its surface are replaced: TextureListener left their release
            // to this holder.
            if (videoView.surface != null)
                videoView.surface.release();
            if (videoView.surfaceTexture != null)
                videoView.surfaceTexture.release();
            videoView.surfaceTexture = surfaceTexture;
            videoView.surface = new Surface(videoView.surfaceTexture);
            videoView.initMediaPlayer();
        }
    }

    public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Only the flag is cleared; the texture itself is released when a new one replaces it
        // above.
        videoView.surfaceReady = false;
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (videoView.surface != surfaceHolder.getSurface()) {
            // The holder's surface belongs to the SurfaceView, so it is not released here when
            // replaced.
            videoView.surface = surfaceHolder.getSurface();
            videoView.initMediaPlayer();
        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The player is detached first so it stops drawing to the destroyed surface.
        if (videoView.player != null)
            videoView.player.setSurface(null);
        videoView.surface = null;
        videoView.surfaceReady = false;
    }
}
