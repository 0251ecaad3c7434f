/*
 * Records where a touch starts, and in mode 0 with a positive top area it consumes the release of
 * a drag that began inside that area. The area height is in dp and is converted to pixels.
 */
package com.vivo.mobilead.surface;

import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.util.DisplayUtil;

/**
 * 在顶部区域内按下并滑动时消费抬起事件
 */
class SlideTouchListener implements View.OnTouchListener {

    final int touchMode;
    final int topAreaHeight;
    final VideoPlayerView videoView;

        SlideTouchListener(VideoPlayerView videoPlayerView, int mode, int areaHeight) {
            videoView = videoPlayerView;
            touchMode = mode;
            topAreaHeight = areaHeight;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionevent) {
            switch (motionevent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    videoView.touchStartY = motionevent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float y = motionevent.getY();
                    // For example, topAreaHeight 50 at density 3 is 150 px. Down at y 100 and up
                    // at y 300 returns true. A release at the same y, or a start at y 200, returns
                    // false.
                    if (touchMode == 0 && topAreaHeight > 0
                            && videoView.touchStartY != y &&
                            videoView.touchStartY < DisplayUtil.dp2px(videoView.getContext(), topAreaHeight))
                        return true;
                    break;
            }
            // Returning false leaves every other event to the view.
            return false;
        }
}
