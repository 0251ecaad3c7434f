/*
 * Exercises VideoPlayerView under Robolectric. A texture-backed player goes through prepare,
 * start, progress, a network change, pause, surface loss, resume and completion. A surface-backed
 * player gets no URL, release is called from a progress callback, and touches hit a slide area.
 * Recorder turns each callback into a string in the shared events list, and the main looper is
 * advanced by hand, so the timings below are looper time.
 */
package com.vivo.mobilead.surface;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {

    /**
     * Synchronized because awaitEvent polls the list in real time while events may be added from
     * other threads.
     */
    final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    /**
     * JUnit makes a new test instance per test method, so each test gets its own activity and
     * event list.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    class Recorder implements VideoPlayerCallback {
        public void onVideoPrepared() { events.add("prepared"); }
        public void onVideoStart() { events.add("start"); }
        public void onVideoPause() { events.add("pause"); }
        public void onVideoResume() { events.add("resume"); }
        public void onVideoCompletion() { events.add("completion"); }
        public void onNetworkChanged(int netType) { events.add("net " + netType); }
        /**
         * Not recorded, so it never appears in the expected event lists.
         */
        public void onPlayerEvent() { }
        public void onVideoSize(int w, int h) { events.add("size " + w + "x" + h); }
        public void onMetaData(int what, int extra, String s) { events.add("meta " + what + " " + extra); }
        public void onPlayError(int what, int extra, String msg) { events.add("error " + what + " " + extra); }
        public void onFirstFrame() { events.add("firstFrame"); }
        public void onProgress(long pos, long total) { events.add("progress " + pos + "/" + total); }
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void awaitEvent(String event) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about two seconds of real time, then fails with the
        // events seen so far.
        for (int i = 0; i < 200 && !events.contains(event); i++) Thread.sleep(10);
        assertTrue(events + " has " + event, events.contains(event));
    }

    @Test
    public void textureVideoPlaysPausesResumesAndCompletes() throws Exception {
        // With 1 the player's view is a TextureView, as the cast below relies on; 0 gives a
        // SurfaceView in the next test.
        VideoPlayerView v = new VideoPlayerView(activity, 1);
        // A 3000 ms video sized 1280 by 720, the size that the size event later repeats.
        v.setVideo("file:///demo.mp4", 3000, 1280, 720);
        // The impression list shows up at the end of the play report checked after completion.
        v.setReportInfo("src", "pos", "ad1", "track", "", Collections.singletonList("http://imp"), true);
        v.setMediaCallback(new Recorder());
        final List<SurfaceTexture> frames = new ArrayList<>();
        v.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            public void onFrameAvailable(SurfaceTexture st) { frames.add(st); }
        });
        activity.setContentView(v);
        TextureView tv = (TextureView) v.adPlayer.getView();
        SurfaceTexture st = new SurfaceTexture(0);
        // The surface is given by hand at 320 by 180, and the view's layout parameters are later
        // expected to take that size.
        tv.getSurfaceTextureListener().onSurfaceTextureAvailable(st, 320, 180);
        // idle runs only what is due now, so the player is still loading and its surface is
        // already marked ready.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, v.loadingView.getVisibility());
        assertTrue(v.surfaceReady);

        // After 100 ms the player has prepared, reported its size and started, in that order and
        // with nothing else. The loading view is gone, the state is 4 and the screen is kept on.
        idleFor(100);
        assertEquals(View.GONE, v.loadingView.getVisibility());
        assertEquals(4, v.getPlayState());
        assertTrue(tv.getKeepScreenOn());
        assertEquals(320, tv.getLayoutParams().width);
        assertEquals(180, tv.getLayoutParams().height);
        assertEquals("[prepared, size 1280x720, start]", events.toString());

        // 40 ms later the first frame is reported, the meta event arrives, the report progress is
        // still "0", and the texture has produced a frame.
        idleFor(40);
        assertTrue(events.contains("firstFrame"));
        awaitEvent("meta 3 40");
        assertEquals("0", v.reportInfo.progress);
        assertTrue(frames.contains(st));

        // After another second a progress of 960 of 3000 has been reported.
        idleFor(1000);
        assertTrue(events.contains("progress 960/3000"));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The change is logged as ":2:960;", pairing the type reported as net 2 with position 960.
        assertEquals(":2:960;", v.reportInfo.netChangeLog);
        assertTrue(events.contains("net 2"));

        // Pausing gives state 5, releases the screen-on flag and freezes the position through two
        // further seconds.
        v.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, v.getPlayState());
        assertFalse(tv.getKeepScreenOn());
        int pausedAt = v.getCurrentPosition();
        idleFor(2000);
        assertEquals(pausedAt, v.getCurrentPosition());
        // Losing the surface clears surfaceReady. resume makes it true again, gives state 6 and
        // reports resume.
        tv.getSurfaceTextureListener().onSurfaceTextureDestroyed(st);
        assertFalse(v.surfaceReady);
        v.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(v.surfaceReady);
        assertEquals(6, v.getPlayState());
        assertTrue(events.contains("resume"));

        // Clearing the log makes get(0) below the first report after resuming.
        ShadowLog.clear();
        // Three more seconds exceed the rest of the 3000 ms video, so it completes.
        idleFor(3000);
        assertTrue(events.contains("completion"));
        String report = ShadowLog.getLogsForTag("ReportUtil").get(0).msg;
        // The play report must carry the network log followed by ", 1," and end with the
        // impression list.
        assertTrue(report, report.startsWith("reportVideoPlay") && report.contains(":2:960;, 1,")
                && report.endsWith("[http://imp]]"));
        // After completion the state is 11 and the player object has been dropped.
        assertEquals(11, v.getPlayState());
        assertNull(v.player);
    }

    @Test
    public void missingUrlOnSurfaceViewGivesErrorPath() {
        VideoPlayerView v = new VideoPlayerView(activity, 0);
        // An empty URL and zero duration and size take the load-failure path.
        v.setVideo("", 0, 0, 0);
        v.setMediaCallback(new Recorder());
        final Surface surface = new Surface(new SurfaceTexture(0));
        // Only getSurface returns something; every other SurfaceHolder method returns null.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, new InvocationHandler() {
                    public Object invoke(Object p, Method m, Object[] a) {
                        return m.getName().equals("getSurface") ? surface : null;
                    }
                });
        SurfaceView sv = (SurfaceView) v.adPlayer.getView();
        // This is the callback the view registered on its SurfaceView's holder, called by hand as
        // a device would call it.
        SurfaceHolder.Callback callback = shadowOf(sv).getFakeSurfaceHolder().getCallbacks().iterator().next();
        callback.surfaceCreated(holder);
        assertEquals(surface, v.surface);
        idleFor(200);
        // The only event is the error, with no prepared or start event; the state is 8, loadFailed
        // is set and the loading view is hidden.
        assertEquals("[error 1 -1004]", events.toString());
        assertEquals(8, v.getPlayState());
        assertTrue(v.loadFailed);
        assertEquals(View.GONE, v.loadingView.getVisibility());
        // Destroying the surface clears both the stored surface and surfaceReady.
        callback.surfaceDestroyed(holder);
        assertNull(v.surface);
        assertFalse(v.surfaceReady);
    }

    @Test
    public void releaseInsideOnProgressEndsTheLoop() {
        final VideoPlayerView v = new VideoPlayerView(activity, 1);
        v.setVideo("file:///demo.mp4", 10000, 1280, 720);
        v.setMediaCallback(new Recorder() {
            public void onProgress(long pos, long total) {
                super.onProgress(pos, total);
                // Releasing from inside the first progress callback must stop further progress
                // reports.
                v.release();
            }
        });
        ((TextureView) v.adPlayer.getView()).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        // Five seconds would allow several ticks, but only the first progress report may appear.
        idleFor(5000);
        assertEquals("[prepared, size 1280x720, start, firstFrame, progress 960/10000]",
                events.toString().replace(", meta 3 40", ""));
        // A release gives the same state 11 as completion.
        assertEquals(11, v.getPlayState());
    }

    @Test
    public void slideFromTopIsConsumedWhileTapClicks() {
        VideoPlayerView v = new VideoPlayerView(activity, 1);
        activity.setContentView(v);
        shadowOf(Looper.getMainLooper()).idle();
        // With this slide area, a touch moving from y 10 to y 60 is taken as a slide and gives no
        // click, while a tap at y 300 clicks.
        v.setSlideArea(0, 100);
        final int[] clicks = {0};
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) { clicks[0]++; }
        });
        touch(v, 10, 60);
        assertEquals(0, clicks[0]);
        touch(v, 300, 300);
        assertEquals(1, clicks[0]);
    }

    /**
     * Sends a down and an up at x 50, 50 ms apart, then idles, because View posts its performClick
     * to the looper.
     */
    static void touch(View v, float downY, float upY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, downY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, upY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
