/*
 * Follows SplashActivity from launch to the start of UnityPlayerNativeActivity, with and without a
 * splash ad. setUp marks the agreement as given so no dialog stands in the way, launch builds and
 * resumes the activity, and idleFor advances the main looper clock so the splash timer can run.
 * assertStartedGame checks both the started intent and that the splash is finishing.
 */
package org.garlebex.vms.media;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerNativeActivity;
import com.vivo.mobilead.net.AdResponses;

import org.garlebex.util.SharedInfoService;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        // With the flag set, the splash skips the agreement dialog and goes to the ad or the game.
        SharedInfoService.getInstance(RuntimeEnvironment.getApplication()).setIsAgreeProtocl(true);
    }

    @After
    public void tearDown() {
        AdResponses.clear();
    }

    private ActivityController<SplashActivity> launch() {
        // setup runs create, start and resume, so the splash has already asked for its ad when
        // this returns.
        return Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void assertStartedGame(SplashActivity splash) {
        // getNextStartedActivity consumes the intent, so after it a second call returns null.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerNativeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutAdGoesStraightToGame() {
        SplashActivity splash = launch().get();
        // With no splash response the game starts as soon as posted work runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertStartedGame(splash);
    }

    @Test
    public void splashAdShowsThenTimeOverStartsGame() throws Exception {
        AdResponses.put(Constants.SPLASH_POSITION_ID, new JSONObject("{\"title\":\"Splash T\"}"));
        SplashActivity splash = launch().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = splash.findViewById(splash.getResources()
                .getIdentifier("container_splash_ad_view", "id", splash.getPackageName()));
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        assertEquals("Splash T", ((TextView) ad.getChildAt(0)).getText().toString());
        // Back is consumed while the ad shows and starts nothing.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Four seconds of looper time are enough for the splash to time out and hand over to the
        // game.
        idleFor(4);
        assertStartedGame(splash);
    }

    @Test
    public void timeOverWhilePausedWaitsForResume() throws Exception {
        AdResponses.put(Constants.SPLASH_POSITION_ID, new JSONObject("{\"title\":\"T\"}"));
        ActivityController<SplashActivity> controller = launch();
        // Pausing before any idle means the time-over comes while paused; it starts nothing until
        // resume, which then starts the game without further idling.
        controller.pause();
        idleFor(4);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(controller.get().isFinishing());
        controller.resume();
        assertStartedGame(controller.get());
    }

    @Test
    public void skipGoesStraightToGame() throws Exception {
        AdResponses.put(Constants.SPLASH_POSITION_ID, new JSONObject("{\"title\":\"T\"}"));
        SplashActivity splash = launch().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = splash.findViewById(splash.getResources()
                .getIdentifier("container_splash_ad_view", "id", splash.getPackageName()));
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        assertStartedGame(splash);
    }
}
