/*
 * Checks that starting UnityPlayerNativeActivity makes its UnityPlayer the content view and
 * forwards key, touch and focus events to it. It also checks that the activity sets up the static
 * holders of the media, redirect, billing and controller classes. The events are verified through
 * log lines the player writes under UnityPlayer.TAG, which unityLog collects in order.
 */
package com.unity3d.player;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.garlebex.controller.MediaController;
import org.garlebex.vms.VMSRedirector;
import org.garlebex.vms.billing.VMSBillingManager;
import org.garlebex.vms.media.VMSMediaManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private static List<String> unityLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void playerIsContentAndGetsEventsAndPartsAreSetUp() {
        UnityPlayerNativeActivity activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
        UnityPlayer player = activity.mUnityPlayer;
        // The player must be the first child of the content frame itself, not wrapped in another
        // layout.
        assertSame(player, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // A down event at point (1, 1) with no meta state.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onWindowFocusChanged(true);
        List<String> log = unityLog();
        // The logged action is KeyEvent.ACTION_DOWN, whose value is 0.
        assertTrue(log.contains("injectEvent key " + KeyEvent.KEYCODE_A + " action 0"));
        assertTrue(log.contains("injectEvent ACTION_DOWN"));
        assertTrue(log.contains("windowFocusChanged true"));

        // Only two of the loaders are checked, but initLoader creates all of them in one pass.
        assertNotNull(VMSMediaManager.bannerLoader);
        assertNotNull(VMSMediaManager.videoLoader);
        assertSame(player, VMSRedirector.mUnityPlayer);
        assertSame(activity, VMSBillingManager.mGameActivity);
        // The controller must hold the very Application instance Robolectric created for the test.
        assertSame(RuntimeEnvironment.getApplication(), MediaController.mApplication);
    }
}
