/*
 * Relays TextureView availability and destruction to the container's current player, ignoring
 * events while no player is set. Size changes and frame updates are dropped.
 */
package com.vivo.mobilead.surface;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * 将TextureView的回调转发给{@link VideoContainer}的监听者
 */
class SurfaceTextureForwarder implements TextureView.SurfaceTextureListener {
    final VideoContainer container;

    SurfaceTextureForwarder(VideoContainer videocontainer) {
        container = videocontainer;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfacTexture, int width, int height) {
        if (container.player != null)
            container.player.onSurfaceTextureAvailable(surfacTexture, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfacTexture) {
        if (container.player != null)
            container.player.onSurfaceTextureDestroyed(surfacTexture);
        // Returning false tells TextureView not to release the SurfaceTexture itself, because
        // SurfaceCallbackAdapter releases it when a new one replaces it.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfacTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfacTexture) {
    }
}
