// Plain stand-in for the vivo ad SDK's video player: timer-driven, it decodes nothing.
package com.vivo.ad.video.player;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

public class TimerVideoPlayer {

    static final String TAG = "TimerVideoPlayer";
    static final int TICK_MS = 40;
    static final int PREPARE_MS = 100;

    private final Handler handler;
    private PlayerListener listener;
    private String url;
    private int duration, width, height, position;
    private boolean prepared, playing, firstFrameSent;
    private Surface surface;
    private SurfaceTexture.OnFrameAvailableListener frameListener;
    private SurfaceTexture frameTexture;

    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            if (url == null || url.isEmpty() || duration <= 0) {
                Log.e(TAG, "prepare failed: " + url + ", " + duration);
                if (listener != null) listener.onError(1, -1004);
                return;
            }
            prepared = true;
            if (listener != null) {
                listener.onLoadEnd();
                listener.onPrepared();
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position = Math.min(position + TICK_MS, duration);
            if (listener != null) listener.onPlayerEvent();
            if (surface != null) {
                if (!firstFrameSent) {
                    firstFrameSent = true;
                    if (listener != null) listener.onInfo(3, position);
                }
                if (frameListener != null) frameListener.onFrameAvailable(frameTexture);
            }
            if (!playing) return; // paused or released by a callback
            if (position >= duration) {
                playing = false;
                if (listener != null) listener.onCompletion();
            } else {
                schedule();
            }
        }
    };

    public TimerVideoPlayer(Looper looper) {
        handler = new Handler(looper);
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setDataSource(String url, int durationMs, int width, int height) {
        this.url = url;
        this.duration = durationMs;
        this.width = width;
        this.height = height;
    }

    public void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener l, SurfaceTexture texture) {
        frameListener = l;
        frameTexture = texture;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * Only logs in this stub; the SDK's player applies the volume to the audio it plays.
     */
    public void setVolume(float volume) {
        Log.d(TAG, "setVolume " + volume);
    }

    public void prepareAsync() {
        if (listener != null) listener.onLoading();
        handler.postDelayed(prepareTask, PREPARE_MS);
    }

    public void play(int fromMs) {
        if (!prepared) return;
        position = Math.max(0, Math.min(fromMs, duration));
        playing = true;
        schedule();
        if (listener != null) listener.onStart();
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        handler.removeCallbacks(tick);
        if (listener != null) listener.onPause();
    }

    public void resume() {
        if (!prepared || playing || position >= duration) return;
        playing = true;
        schedule();
        if (listener != null) listener.onStart();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        prepared = playing = false;
        surface = null;
        if (listener != null) listener.onRelease();
        listener = null;
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }
}
