// Plain stand-in for the vivo ad SDK's video player callback (the player view's submitter).
package com.vivo.mobilead.surface;

public interface VideoPlayerCallback {
    void onVideoPrepared();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompletion();

    void onNetworkChanged(int netType);

    void onPlayerEvent();

    void onVideoSize(int width, int height);

    void onMetaData(int what, int extra, String s);

    void onPlayError(int what, int extra, String msg);

    void onFirstFrame();

    void onProgress(long position, long total);
}
