// Plain stand-in for the vivo ad SDK's click helper: reports a view's clicks with their down and up points.
package com.vivo.ad.view;

import android.view.MotionEvent;
import android.view.View;

public class ViewClickHelper {

    public static void attach(View view, final ViewClickListener listener) {
        final int[] points = new int[4];
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int at = event.getActionMasked() == MotionEvent.ACTION_DOWN ? 0 : 2;
                points[at] = (int) event.getX();
                points[at + 1] = (int) event.getY();
                return false;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, points[0], points[1], points[2], points[3], true);
            }
        });
    }
}
