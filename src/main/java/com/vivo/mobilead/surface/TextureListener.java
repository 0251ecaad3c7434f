/*
 * Forwards TextureView surface availability and destruction to the SurfaceHost's listener, which
 * is null-checked on each call. Size changes and frame updates are ignored.
 */
package com.vivo.mobilead.surface;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

class TextureListener implements TextureView.SurfaceTextureListener {
    final SurfaceHost host;

    TextureListener(SurfaceHost host){
        this.host = host;
    }
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if(SurfaceHost.getSurfaceListener(host) != null){
            SurfaceHost.getSurfaceListener(host).onSurfaceTextureAvailable(surface,width,height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if(SurfaceHost.getSurfaceListener(host) != null){
            SurfaceHost.getSurfaceListener(host).onSurfaceTextureDestroyed(surface);
        }
        // Returning false tells the TextureView not to release the SurfaceTexture itself, so
        // whoever holds it must release it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
