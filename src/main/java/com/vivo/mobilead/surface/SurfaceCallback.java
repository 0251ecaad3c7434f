/*
 * Forwards SurfaceHolder creation and destruction to the listener held by a SurfaceHost. The
 * listener is fetched on every call, so one set later is still used; size changes are ignored.
 */
package com.vivo.mobilead.surface;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {
    final SurfaceHost host;
    SurfaceCallback(SurfaceHost host){
        this.host = host;
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if(SurfaceHost.getSurfaceListener(host) != null){
            SurfaceHost.getSurfaceListener(host).surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if(SurfaceHost.getSurfaceListener(host) != null){
            SurfaceHost.getSurfaceListener(host).surfaceDestroyed(holder);
        }
    }
}
