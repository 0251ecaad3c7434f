// Plain stand-in for the vivo ad SDK's RewardVideoCallback: empty bodies for the player's and the reward view's events.
package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.surface.VideoPlayerCallback;

public abstract class RewardVideoCallback implements VideoPlayerCallback, RewardClickListener {

    public void onVideoPrepared() {
    }

    public void onVideoStart() {
    }

    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void onVideoCompletion() {
    }

    public void onNetworkChanged(int netType) {
    }

    public void onPlayerEvent() {
    }

    public void onVideoSize(int width, int height) {
    }

    public void onMetaData(int what, int extra, String s) {
    }

    public void onPlayError(int what, int extra, String msg) {
    }

    public void onFirstFrame() {
    }

    public void onProgress(long position, long total) {
    }

    public void onAreaClick(int x, int y) {
    }

    public void onSlideClick(int x, int y, double startX, double startY) {
    }

    public void onFloatClick(int x, int y, double velocityX, double velocityY) {
    }

    public void onCloseClick(int x, int y) {
    }

    public void onDialogContinue() {
    }

    public void onDirectClick(int x, int y) {
    }

    public void onCardButtonClick(int x, int y, double velocityX, double velocityY, int source) {
    }

    public void onVideoClick(int x, int y) {
    }

    public void onClose() {
    }

    public void onDismiss() {
    }

    public void onReady() {
    }

    public void onDialogClosed() {
    }

    public void onDialogOpened() {
    }

    public void onEndCardRequest() {
    }

    public void onEndCardClick(int x, int y, int source) {
    }

    public void onButtonClick(int x, int y, double velocityX, double velocityY) {
    }

    public void onReplay() {
    }

    public void onCardClick(int x, int y, int source) {
    }

    public void onIconClick(int x, int y, int source) {
    }
}
