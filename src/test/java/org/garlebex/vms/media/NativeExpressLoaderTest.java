/*
 * Exercises the native express ad from NativeExpressLoader through video playback and image
 * caching, against a local HTTP server that serves the cover and video files. setUp starts the
 * server on a free loopback port and initialises the loader on a fresh activity; loadAd puts an ad
 * whose material and video URLs point at that server. Downloads and decoding run off the main
 * thread, so waitFor polls log counts while idling the main looper and then asserts the exact
 * count. The second test walks the failure paths: no ad, a missing cover and a body that does not
 * decode.
 */
package org.garlebex.vms.media;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.plugin.image.ImageManager;
import com.qq.e.comm.plugin.image.ImageOptions;
import com.qq.e.comm.plugin.image.LoadListener;
import com.qq.e.comm.plugin.util.CacheDirs;
import com.qq.e.comm.util.FileUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.net.AdResponses;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The native express ad through NativeExpressLoader, NativeExpressVideoView and ImageLoadTask. */
@RunWith(RobolectricTestRunner.class)
public class NativeExpressLoaderTest {

    /**
     * The bytes the server returns for any .png path under /ok/.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);
    private HttpServer server;
    private String base;
    private Activity activity;
    private NativeExpressLoader loader;
    private ImageOptions loaded;

    @Before
    public void setUp() throws IOException {
        // /ok/*.png is a png, other /ok/* text; anything else 404
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String path = ex.getRequestURI().getPath();
                // The body is chosen before the path check but is only sent for /ok/ paths.
                byte[] body = path.endsWith(".png") ? PNG : "not an image".getBytes();
                if (!path.startsWith("/ok/")) {
                    // A length of -1 sends the 404 with no body.
                    ex.sendResponseHeaders(404, -1);
                } else {
                    ex.sendResponseHeaders(200, body.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(body);
                    }
                }
                ex.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader = new NativeExpressLoader();
        // Initialised once per test; each test loads several ads through this one loader.
        loader.init(activity);
    }

    @After
    public void tearDown() {
        server.stop(0);
        AdResponses.clear();
    }

    private void loadAd(String cover, String video) throws Exception {
        // token and requestId come back in the start report; cover becomes the material url and
        // video the video url.
        AdResponses.put(Constants.NATIVE_POSITION_ID, new JSONObject().put("token", "tok").put("requestId", "req")
                .put("material", new JSONObject().put("url", cover)).put("video", new JSONObject().put("url", video)));
        loader.load();
    }

    /**
     * Counts lines that start with prefix, so a prefix must be exact enough to tell lines apart,
     * such as an error code followed by its trailing space.
     */
    private static int count(String tag, String prefix) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            n += item.msg.startsWith(prefix) ? 1 : 0;
        }
        return n;
    }

    private static void waitFor(String tag, String prefix, int times) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s, then asserts the exact count, so more lines than
        // expected fail as well.
        for (int i = 0; i < 500 && count(tag, prefix) < times; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(prefix, times, count(tag, prefix));
    }

    /**
     * Loads url through ImageManager directly and polls like waitFor until onLoaded hands back
     * options; it returns null if nothing arrives in about 5 s, and a failure callback fails the
     * test.
     */
    private ImageOptions loadImage(String url, ImageView view) throws InterruptedException {
        loaded = null;
        ImageManager.load(activity, url, view, new LoadListener() {
            @Override
            public void onLoaded(String u, ImageView v, ImageOptions options) {
                loaded = options;
            }

            @Override
            public void onFailed(String u, int code, Exception e) {
                fail(code + " " + e);
            }
        });
        for (int i = 0; i < 500 && loaded == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return loaded;
    }

    /**
     * Depth-first search returning the first view that is an instance of cls, or null.
     */
    private static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void coverShowsThenVideoEventsReachTheLoaderAndCachesServeItAgain() throws Exception {
        // An active Wi-Fi network makes the loader fetch the video as well as the cover, which
        // gives the two download events waited for below.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String cover = base + "/ok/cover1.png";
        loadAd(cover, base + "/ok/video1.mp4");

        waitFor("VMS_MEDIA", "onVideoStart", 1);
        // The cover is the first child of the NativeExpressADView found anywhere in the window.
        ImageView coverView = (ImageView) ((ViewGroup) find(activity.getWindow().getDecorView(), NativeExpressADView.class)).getChildAt(0);
        Bitmap shown = ((BitmapDrawable) coverView.getDrawable()).getBitmap();
        assertNotNull(shown);
        // The start report carries the token and requestId put in loadAd and the native position
        // id.
        assertEquals(1, count("ReportUtil", "reportVideoStart [4, 2, tok, req, " + Constants.NATIVE_POSITION_ID + ", 1, true]"));
        // cover and, on Wi-Fi, the preloaded video
        waitFor("Reporter", "event 1402201", 2);

        // hide pauses the playing video and removes the express container once the looper idles.
        loader.hide();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count("VMS_MEDIA", "onVideoPause"));
        assertNull(activity.findViewById(R.id.root_express_container));

        // the same ad again: its cover is the memory cache's very bitmap, and it plays to the end
        loader.load();
        // load reuses the response still held in AdResponses, so the second start comes from the
        // same ad.
        waitFor("VMS_MEDIA", "onVideoStart", 2);
        coverView = (ImageView) ((ViewGroup) find(activity.getWindow().getDecorView(), NativeExpressADView.class)).getChildAt(0);
        assertSame(shown, ((BitmapDrawable) coverView.getDrawable()).getBitmap());
        // Fifteen seconds of looper time let the video run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(1, count("VMS_MEDIA", "onVideoCompletion"));

        // another size misses memory: decoded from the file cache, not downloaded again
        ImageOptions fromFile = loadImage(cover, new ImageView(activity));
        assertTrue(fromFile.isFromCache());
        assertNotSame(shown, fromFile.getBitmap());
        // Still 2 events: the earlier cover and video downloads, none for this load.
        assertEquals(2, count("Reporter", "event 1402201"));
    }

    @Test
    public void failuresReachTheLoader() throws Exception {
        // no ad: onAdFailed, and the layout load() put up is taken down again
        loader.load();
        // Checked before any idle: the failure is delivered through the main looper, so the
        // container is still there.
        assertNotNull(activity.findViewById(R.id.root_express_container));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count("VMS_MEDIA", "onAdFailed................no ad"));
        assertNull(activity.findViewById(R.id.root_express_container));

        String missing = base + "/none/cover2.png";
        loadAd(missing, base + "/ok/video2.mp4");
        // The cover path is not under /ok/, so the 404 reaches the loader as error 10404; the
        // trailing space keeps the prefix from matching a longer code.
        waitFor("VMS_MEDIA", "onVideoError:10404 ", 1);
        assertEquals(1, count("Reporter", "error 1402202 code=10404 {rs=" + missing + "}"));

        // a body that does not decode: error 102, the downloaded file kept
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        String bad = base + "/ok/cover3.txt";
        loadAd(bad, base + "/ok/video3.mp4");
        waitFor("VMS_MEDIA", "onVideoError:102 ", 1);
        // FileUtil.getFileName maps the url to the cache file name in the image directory.
        assertTrue(new File(CacheDirs.getImageDir(), FileUtil.getFileName(bad)).exists());

    }
}
