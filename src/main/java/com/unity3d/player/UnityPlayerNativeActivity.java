/*
 * Activity that hosts a UnityPlayer as its whole content view and passes it input, configuration,
 * focus and lifecycle changes. onCreate builds the window and the player first, then initializes
 * the resource, media, redirect and billing helpers, handing some of them this activity and the
 * player. Pause, resume and destroy are forwarded to the player, and quit runs before the activity
 * itself is torn down.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import org.garlebex.controller.MediaController;
import org.garlebex.sharp.ILBridge;
import org.garlebex.util.ResourceUtils;
import org.garlebex.vms.VMSRedirector;
import org.garlebex.vms.billing.VMSBillingManager;
import org.garlebex.vms.media.VMSMediaManager;

public class UnityPlayerNativeActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events bypass normal dispatch; other key events reach the player
        // through onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.mUnityPlayer.configurationChanged(configuration);
    }

    protected void onCreate(Bundle bundle) {
        // Window features must be requested before any content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // Passing null leaves the window's surface to the view hierarchy rather than to the
        // activity.
        getWindow().takeSurface(null);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        ResourceUtils.init(this);
        VMSMediaManager.initLoader(this);

        // This needs the player, so it must run after mUnityPlayer is created.
        VMSRedirector.init(this, mUnityPlayer);
        VMSBillingManager.onGameActivityCreate(this);
        MediaController.initController(ILBridge.mApplication);

        VMSMediaManager.initContext(ILBridge.mApplication);
    }

    protected void onDestroy() {
        mUnityPlayer.quit();
        super.onDestroy();
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return mUnityPlayer.injectEvent(keyEvent);
    }

    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return mUnityPlayer.injectEvent(keyEvent);
    }

    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }
}
