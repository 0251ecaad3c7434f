// Plain stand-in for the vivo ad SDK's surface host: VideoContainer's events go through TextureListener / SurfaceCallback.
package com.vivo.mobilead.surface;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public class SurfaceHost {

    private SurfaceListener surfaceListener;
    // Not registered on a view: VideoContainer's own listeners call this host, which hands on to them.
    private final TextureListener textureListener = new TextureListener(this);
    private final SurfaceCallback surfaceCallback = new SurfaceCallback(this);

    public void setSurfaceListener(SurfaceListener listener) {
        surfaceListener = listener;
    }

    static SurfaceListener getSurfaceListener(SurfaceHost host) {
        return host.surfaceListener;
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        textureListener.onSurfaceTextureAvailable(surfaceTexture, width, height);
    }

    public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        textureListener.onSurfaceTextureDestroyed(surfaceTexture);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCallback.surfaceCreated(holder);
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceCallback.surfaceDestroyed(holder);
    }
}
