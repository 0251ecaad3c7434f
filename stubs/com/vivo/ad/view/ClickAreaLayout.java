// Plain stand-in for the vivo ad SDK's ClickAreaLayout: a clickable area that reports its touch points.
package com.vivo.ad.view;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class ClickAreaLayout extends RelativeLayout {

    private int clickArea;
    private final int[] points = new int[4];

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
                listener.onClick(v, points[0], points[1], points[2], points[3], true);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        recordTouch(ev, points);
        return super.dispatchTouchEvent(ev);
    }

    // Keeps a touch's raw down (points[0], [1]) and up ([2], [3]) point; BaseAdView records its own with it.
    public static void recordTouch(MotionEvent ev, int[] points) {
        int i = ev.getAction() == MotionEvent.ACTION_DOWN ? 0 : ev.getAction() == MotionEvent.ACTION_UP ? 2 : -1;
        if (i >= 0) {
            points[i] = (int) ev.getRawX();
            points[i + 1] = (int) ev.getRawY();
        }
    }
}
