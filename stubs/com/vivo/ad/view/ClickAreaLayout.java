// Plain stand-in for the vivo ad SDK's ClickAreaLayout: a clickable area that reports its touch points.
package com.vivo.ad.view;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class ClickAreaLayout extends RelativeLayout {

    private int clickArea, downX, downY, upX, upY;

    public ClickAreaLayout(Context context) {
        super(context);
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void setOnADWidgetClickListener(final ViewClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ClickAreaLayout", "click area=" + clickArea);
                listener.onClick(v, downX, downY, upX, upY, true);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getRawX();
            downY = (int) ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            upX = (int) ev.getRawX();
            upY = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }
}
