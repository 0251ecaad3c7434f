/*
 * On a connectivity broadcast, records the new network type with the playback position in the
 * report log, drops pending handler work and tells the submitter.
 */
package com.vivo.mobilead.surface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.util.NetworkHelper;

/**
 * 播放器网络状态监听
 */
class NetStateReceiver extends BroadcastReceiver {

    final VideoPlayerView videoView;

    NetStateReceiver(VideoPlayerView videoPlayerView) {
        videoView = videoPlayerView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int netType = NetworkHelper.getInstance().getNetType();
        // A type of 0 is ignored, so nothing is logged or cancelled.
        if (netType == 0)
            return;
        // Appends entries of the form ":type:position;". For example, type 1 at position 3000 adds
        // ":1:3000;".
        videoView.reportInfo.netChangeLog = videoView.reportInfo.netChangeLog + ":" + netType + ":" + videoView.playPosition + ";";
        // Passing null removes every pending callback and message on this handler.
        videoView.handler.removeCallbacksAndMessages(null);
        if (videoView.submitter != null)
            videoView.submitter.onNetworkChanged(netType);
    }
}
