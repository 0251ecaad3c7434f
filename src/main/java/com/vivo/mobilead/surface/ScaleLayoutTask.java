/*
 * Fits the video inside the view while keeping its aspect ratio, then applies that size to the
 * player view, centred in its parent. The smaller of the width and height ratios is used so that
 * both sides fit.
 */
package com.vivo.mobilead.surface;

import android.widget.RelativeLayout;

import com.vivo.mobilead.util.runnable.SafeRunnable;

/**
 * 缩放布局
 */
class ScaleLayoutTask extends SafeRunnable {

    final int videoWidth;
    final int videoHeight;
    final VideoPlayerView videoView;

        ScaleLayoutTask(VideoPlayerView videoPlayerView, int width, int height) {
            videoView = videoPlayerView;
            videoWidth = width;
            videoHeight = height;
        }

        @Override
        public void safelyRun() {
            // The layout params are created once and reused on later runs.
            if (videoView.layoutParams == null) {
                videoView.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                videoView.layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            int measuredWidth = videoView.getMeasuredWidth();
            // Before layout the measured size is 0, so the screen size is used instead.
            if (measuredWidth <= 0)
                measuredWidth = videoView.getContext().getResources().getDisplayMetrics().widthPixels;
            int measuredHeight = videoView.getMeasuredHeight();
            if (measuredHeight <= 0)
                measuredHeight = videoView.getContext().getResources().getDisplayMetrics().heightPixels;
            // For example, a 1080x1920 view and a 1280x720 video give ratios of 0.84375 for width
            // and 2.667 for height. The minimum, 0.84375, gives a size of 1080x607.
            float scale = (float)measuredWidth / (float)videoWidth;
            float heightScale = (float)measuredHeight / (float)videoHeight;
            scale = Math.min(heightScale, scale);
            // The int cast truncates, so a side can come out a pixel short, as with 607.5 becoming
            // 607.
            videoView.layoutParams.width = (int)((float)videoWidth * scale);
            videoView.layoutParams.height = (int)((float)videoHeight * scale);
            videoView.adPlayer.getView().setLayoutParams(videoView.layoutParams);
            // These record the sizes actually used, which may be the screen fallback.
            videoView.lastMeasuredWidth = measuredWidth;
            videoView.lastMeasuredHeight = measuredHeight;
        }
}
