/*
 * Calls the static VMSMediaManager entry points as the game's scripts do, on a
 * UnityPlayerNativeActivity, and checks the views and logs that result for banner, native, native
 * express, interstitial and rewarded video ads. Each test puts canned responses into AdResponses,
 * calls show or hide, idles the main looper so posted work runs, then finds views by resource name
 * or by text. The native tests go through showNative, which hides the last ad and merges keys into
 * the base NATIVE ad, so each call replaces one ad with another. tearDown resets the static state
 * these calls share: responses, the upload URL and the reward-fail target.
 */
package org.garlebex.vms.media;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayerNativeActivity;
import com.vivo.mobilead.net.AdResponses;

import org.garlebex.data.DataUploader;
import org.garlebex.util.ResourceUtils;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad calls as the game's scripts make them, through VMSMediaManager. */
@RunWith(RobolectricTestRunner.class)
public class VMSMediaManagerTest {

    /**
     * The base native ad: a 1280×720 image size and three image URLs, so modes that need several
     * images have them.
     */
    private static final String NATIVE = "{'title':'Native ad','adType':2,'imageWidth':1280,'imageHeight':720,"
            + "'imageUrls':['file:///a.png','file:///b.png','file:///c.png']}";
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdResponses.clear();
        DataUploader.setUploadUrl("");
        // These static fields outlive the test, so they are cleared to keep the failure target
        // from reaching the next one.
        VideoLoader.rewardFailObject = VideoLoader.rewardFailFunction = VideoLoader.rewardFailId = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(String name) {
        // Resolves the view by resource name through ResourceUtils; a view not in the tree gives
        // null.
        return activity.findViewById(ResourceUtils.getResourceId(name));
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static ArrayList<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** Shows the native ad NATIVE with the given keys changed, as the game does, after hiding the last one. */
    private void showNative(String keys) throws Exception {
        // Hiding first keeps only one native ad in the tree, so find and withText see just the new
        // one.
        VMSMediaManager.hideNative();
        JSONObject ad = new JSONObject(NATIVE);
        JSONObject extra = new JSONObject(keys);
        // Every key given overrides or adds to the NATIVE copy; keys not given keep NATIVE's
        // values.
        for (java.util.Iterator<String> it = extra.keys(); it.hasNext(); ) {
            String key = it.next();
            ad.put(key, extra.get(key));
        }
        AdResponses.put(Constants.NATIVE_POSITION_ID, ad);
        VMSMediaManager.showNative();
        idle();
    }

    @Test
    public void bannerShowsAtTopThenAtBottomThenHides() throws Exception {
        AdResponses.put(Constants.BANNER_POSITION_ID, new JSONObject("{'title':'Banner ad'}"));
        View content = activity.findViewById(android.R.id.content);
        int[] at = new int[2];
        int[] contentAt = new int[2];
        // Positions are compared in window coordinates against the content frame, not the screen.
        content.getLocationInWindow(contentAt);

        VMSMediaManager.showBanner(true);
        idle();
        View banner = (View) withText(content, "Banner ad").get(0).getParent();
        banner.getLocationInWindow(at);
        // true puts the banner's top at the content's top.
        assertEquals(contentAt[1], at[1]);

        VMSMediaManager.showBanner(false);
        idle();
        // Showing again with false replaces the banner rather than adding a second one.
        assertEquals(1, withText(content, "Banner ad").size());
        banner = (View) withText(content, "Banner ad").get(0).getParent();
        banner.getLocationInWindow(at);
        // The bottom edges match: banner top plus banner height equals content top plus content
        // height.
        assertEquals(contentAt[1] + content.getHeight(), at[1] + banner.getHeight());
        // The × close hides the banner and logs the close but leaves it in the tree until
        // hideBanner removes it.
        withText(banner, "×").get(0).performClick();
        assertTrue(logged("VMS_MEDIA", "BannerLoader -> onAdClose"));
        assertFalse(banner.isShown());

        VMSMediaManager.hideBanner();
        idle();
        assertTrue(withText(content, "Banner ad").isEmpty());
    }

    @Test
    public void bannerLoadedAgainFromAnotherThreadReplacesTheShownOne() throws Exception {
        AdResponses.put(Constants.BANNER_POSITION_ID, new JSONObject("{'title':'Banner ad'}"));
        VMSMediaManager.showBanner(true);
        idle();
        Thread game = new Thread(new Runnable() {
            @Override
            public void run() {
                // The call comes from a thread other than the main one; after join, idling runs
                // what it posted.
                VMSMediaManager.showBanner(false);
            }
        });
        game.start();
        game.join();
        idle();
        // Only the later banner remains in the content.
        assertEquals(1, withText(activity.findViewById(android.R.id.content), "Banner ad").size());
    }

    @Test
    public void nativeAdTakesTheLayoutOfItsMaterialMode() throws Exception {
        // Each mode is paired with a view its layout must contain and one it must not; mode -1
        // falls back to the same layout as 3.
        int[] modes = {4, 1, 2, 3, -1};
        String[][] views = {{"nvv_video", "iv_image"}, {"ll_multi_image", "nvv_video"},
                {"ll_app_info", "ll_multi_image"}, {"iv_image", "ll_app_info"}, {"iv_image", "ll_app_info"}};
        for (int i = 0; i < modes.length; i++) {
            showNative("{'materialMode':" + modes[i] + "}");
            assertNotNull("mode " + modes[i], find(views[i][0]));
            assertNull("mode " + modes[i], find(views[i][1]));
            assertEquals(1, withText(find("root_container"), "Native ad").size());
            if (modes[i] == 2) {
                ImageView image = (ImageView) find("iv_image");
                assertTrue(image.getParent() instanceof RelativeLayout);
                // In mode 2 the image height follows the 1280×720 ratio of its laid-out width: a
                // width of 1080 gives round(1080 / 1280 × 720) = 608.
                assertEquals(Math.round(image.getWidth() / 1280f * 720), image.getLayoutParams().height);
            }
        }
        // Mode 4 played the video, which logs both start and play.
        assertTrue(logged("VMS_MEDIA", "onVideoStart"));
        assertTrue(logged("VMS_MEDIA", "onVideoPlay"));
        // an unknown mode without images, such as a text-only ad, still shows
        showNative("{'materialMode':-1,'imageUrls':[]}");
        assertEquals(1, withText(find("root_container"), "Native ad").size());
    }

    @Test
    public void adMarkFollowsLogoThenUrlThenTextThenTagThenDefault() throws Exception {
        // With adLogo true the logo shows as a bitmap and the text mark is hidden, whatever URL,
        // text or tag is also given.
        showNative("{'materialMode':3,'adLogo':true,'adMarkUrl':'file:///m.png','adMarkText':'T','adTag':'G'}");
        ImageView logo = (ImageView) find("iv_ad_mark_logo");
        assertTrue(logo.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, find("tv_ad_mark_text").getVisibility());

        showNative("{'materialMode':3,'adMarkUrl':'file:///m.png','adMarkText':'T','adTag':'G'}");
        assertEquals(View.VISIBLE, find("iv_ad_mark_logo").getVisibility());
        // Without adLogo but with adMarkUrl the logo view is visible with no drawable, and the
        // text is still hidden.
        assertNull(((ImageView) find("iv_ad_mark_logo")).getDrawable());
        assertEquals(View.GONE, find("tv_ad_mark_text").getVisibility());

        // Without logo or URL the text mark falls to adMarkText, then adTag, then the default
        // text, with the logo view hidden.
        String[] keys = {"{'adMarkText':'T','adTag':'G'}", "{'adTag':'G'}", "{}"};
        String[] marks = {"T", "G", "广告"};
        for (int i = 0; i < keys.length; i++) {
            showNative(keys[i]);
            TextView mark = (TextView) find("tv_ad_mark_text");
            assertEquals(marks[i], mark.getText().toString());
            assertEquals(View.VISIBLE, mark.getVisibility());
            assertEquals(View.GONE, find("iv_ad_mark_logo").getVisibility());
        }
    }

    @Test
    public void installButtonBackgroundFollowsAppStatus() throws Exception {
        String[] backgrounds = {"bg_install_btn", "bg_open_btn", "bg_detail_btn"};
        // appStatus 0, 1 and 7 pick the install, open and detail backgrounds; the solid colors are
        // compared because the drawables are separate instances.
        int[] statuses = {0, 1, 7};
        for (int i = 0; i < statuses.length; i++) {
            showNative("{'materialMode':2,'appStatus':" + statuses[i] + "}");
            GradientDrawable expected = (GradientDrawable) activity.getDrawable(
                    VMSMediaManager.getDrawableResourceId(backgrounds[i]));
            GradientDrawable shown = (GradientDrawable) find("btn_install").getBackground();
            assertEquals(expected.getColor().getDefaultColor(), shown.getColor().getDefaultColor());
        }
        // adType 8 hides the install button.
        showNative("{'materialMode':2,'adType':8}");
        assertEquals(View.GONE, find("btn_install").getVisibility());
    }

    @Test
    public void nativeAdReportsShowAndClickAndClosesWithItsButton() throws Exception {
        showNative("{'materialMode':2}");
        assertTrue(logged("VMS_MEDIA", "onAdShow"));
        find("btn_install").performClick();
        assertTrue(logged("VMS_MEDIA", "onClick"));
        // The close button shows the fixed close label, and its click removes root_container once
        // idled.
        assertEquals("关闭", ((TextView) find("btn_close")).getText().toString());
        find("btn_close").performClick();
        idle();
        assertNull(find("root_container"));
        // shown twice without a hide: one hide still takes it down
        VMSMediaManager.showNative();
        VMSMediaManager.showNative();
        idle();
        // hideNative acts at once: the check follows with no idle.
        VMSMediaManager.hideNative();
        assertNull(find("root_container"));
    }

    @Test
    public void withNothingPutEveryAdFailsAndTheVideoFailureIsUploaded() throws Exception {
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The "\\A" delimiter reads the whole request body as one token.
                received.add(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        server.start();
        try {
            DataUploader.setUploadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/ad");
            // With these set, the rewarded video failure is sent to the game as
            // Game.OnVideoFail(7).
            VideoLoader.rewardFailObject = "Game";
            VideoLoader.rewardFailFunction = "OnVideoFail";
            VideoLoader.rewardFailId = "7";

            VMSMediaManager.showBanner(true);
            VMSMediaManager.showInterstitial();
            VMSMediaManager.showNativeExpress();
            // The express container is added at once and only removed when the failure is
            // delivered on idle.
            assertNotNull(find("root_express_container"));
            VMSMediaManager.showNative();
            VMSMediaManager.playVideo();
            idle();

            assertTrue(logged("VMS_MEDIA", "BannerLoader -> onAdFailed:" + AdResponses.NO_AD));
            assertTrue(logged("VMS_MEDIA", "Interstitial->onAdFailed"));
            assertTrue(logged("VMS_MEDIA", "onAdFailed................no ad"));
            assertNull(find("root_express_container"));
            assertTrue(logged("VMS_MEDIA", "onNoAD:"));
            assertTrue(logged("Unity", "UnitySendMessage Game.OnVideoFail(7)"));
            // The failed video load is uploaded as a form body naming the event and the app
            // package; poll waits up to 10 s and returns null if nothing arrives.
            assertEquals("type=rewarded_video&event=load_fail&package=" + activity.getPackageName(),
                    received.poll(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }
}
