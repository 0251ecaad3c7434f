// Plain stand-in for the vivo ad SDK's playback state of an interactive page.
package com.vivo.mobilead.unified.base.view.reward;

import android.util.Log;

class PlaybackController {

    private boolean running;

    boolean isRunning() {
        return running;
    }

    void start() {
        Log.d("PlaybackController", "start");
        running = true;
    }

    void stop() {
        Log.d("PlaybackController", "stop");
        running = false;
    }
}
