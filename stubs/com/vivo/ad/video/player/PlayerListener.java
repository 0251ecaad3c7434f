// Plain stand-in for the vivo ad SDK's PlayerListener: the player's events.
package com.vivo.ad.video.player;

public interface PlayerListener {
    void onPlayerEvent();

    void onCompletion();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onLoadEnd();

    void onLoading();

    void onPause();

    void onPrepared();

    void onRelease();

    void onStart();
}
