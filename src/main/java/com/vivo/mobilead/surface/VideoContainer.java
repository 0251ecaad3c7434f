/*
 * Creates either a TextureView or a SurfaceView as the video surface and forwards its creation and
 * destruction callbacks to whichever SurfaceHost is set. Callbacks that arrive before setPlayer
 * are dropped, not replayed.
 */
package com.vivo.mobilead.surface;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

public class VideoContainer {

    private SurfaceView surfaceView;
    private TextureView textureView;

    private TextureView.SurfaceTextureListener surfaceListener = new SurfaceTextureForwarder(this);
    /**
     * Size changes of the SurfaceView are ignored; only creation and destruction reach the player.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (player != null) {
                player.surfaceCreated(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (player != null) {
                player.surfaceDestroyed(holder);
            }
        }
    };

    public VideoContainer(Context context, int surfaceType) {
        // 1 使用TextureView，其余使用SurfaceView
        if (surfaceType == 1) {
            textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(surfaceListener);
        } else {
            surfaceView = new SurfaceView(context);
            surfaceView.getHolder().addCallback(surfaceCallback);
        }
    }

    /**
     * Only one of the two views is ever created, so this returns whichever exists.
     */
    public View getView() {
        return textureView == null ? surfaceView : textureView;
    }

    /**
     * Package-visible so that SurfaceTextureForwarder can read it; it stays null until setPlayer
     * is called.
     */
    SurfaceHost player;
    public void setPlayer(SurfaceHost player) {
        this.player = player;
    }

}
