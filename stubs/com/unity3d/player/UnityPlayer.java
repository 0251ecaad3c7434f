// Plain stand-in for Unity's player view (the engine is the host and is not rebuilt).
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    static final String TAG = "Unity";

    public UnityPlayer(Activity activity) {
        super(activity);
        setBackgroundColor(Color.BLACK);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Only logs in this stub, unlike Unity's UnitySendMessage, which calls the named method with
     * the string on the named GameObject in the scene.
     */
    public static void UnitySendMessage(String obj, String method, String arg) {
        Log.i(TAG, "UnitySendMessage " + obj + "." + method + "(" + arg + ")");
    }

    public boolean injectEvent(KeyEvent event) {
        Log.d(TAG, "injectEvent key " + event.getKeyCode() + " action " + event.getAction());
        return true;
    }

    public boolean injectEvent(MotionEvent event) {
        Log.d(TAG, "injectEvent " + MotionEvent.actionToString(event.getAction()));
        return true;
    }

    public void configurationChanged(Configuration configuration) {
        Log.d(TAG, "configurationChanged orientation " + configuration.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "windowFocusChanged " + hasFocus);
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void quit() {
        Log.d(TAG, "quit");
    }
}
