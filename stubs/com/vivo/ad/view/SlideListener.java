// Plain stand-in for the vivo ad SDK's SlideListener: a move of over 50 px from down to up is a slide.
package com.vivo.ad.view;

import android.view.MotionEvent;
import android.view.View;

public abstract class SlideListener implements View.OnTouchListener {

    static final int MIN_SLIDE = 50;
    private float downX, downY;

    public SlideListener() {
    }

    public abstract void onSlide(View view, int state, int type, int x, int y, double startX, double startY, boolean consumed);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) > MIN_SLIDE) {
            // type: 1 horizontal, 2 vertical
            int type = Math.abs(event.getX() - downX) >= Math.abs(event.getY() - downY) ? 1 : 2;
            onSlide(v, 1, type, (int) event.getX(), (int) event.getY(), downX, downY, true);
            return true;
        }
        return false;
    }
}
