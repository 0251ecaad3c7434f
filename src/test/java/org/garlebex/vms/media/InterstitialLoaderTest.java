/*
 * Runs InterstitialLoader end to end against canned ad responses and inspects the dialog it shows.
 * load puts a JSON ad into AdResponses under the interstitial position, initialises and loads the
 * loader on a fresh activity and digs the ad view out of the latest dialog; png writes a real
 * image file for the material to load from. Material loading and blurring run off the main thread,
 * so the tests poll the log with waitFor, idling the looper until a given line appears, then
 * assert on view tree positions and log counts. AdResponses is static, so clear empties it after
 * each test.
 */
package org.garlebex.vms.media;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.mobilead.net.AdResponses;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The interstitial as the game loads it: InterstitialLoader -> the dialog ad view. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialLoaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clear() {
        AdResponses.clear();
    }

    /**
     * Writes an 8×8 PNG into the temporary folder and returns it as a file URI, so material loads
     * read a real decodable image.
     */
    private String png() throws Exception {
        File file = tmp.newFile("m.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.toURI().toString();
    }

    /** Puts an ad with overlay, desc and app info (unless ad is null), loads and returns the dialog's ad view. */
    private ViewGroup load(String url, int type) throws Exception {
        // A null url leaves AdResponses empty, which drives the no-ad path.
        if (url != null) {
            AdResponses.put(Constants.INTERSTITIAL_POSITION_ID, new JSONObject()
                    .put("title", "T").put("desc", "D").put("appAd", true)
                    .put("app", new JSONObject().put("packageName", "com.x"))
                    .put("overlay", new JSONObject().put("enabled", true))
                    .put("material", new JSONObject().put("url", url).put("type", type)));
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialLoader loader = new InterstitialLoader();
        loader.init(activity);
        loader.load();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ad view is the first child of the dialog's content frame; no dialog gives null.
        return dialog == null ? null : (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts log lines under tag that contain text anywhere in the message.
     */
    private static int count(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            n += item.msg.contains(text) ? 1 : 0;
        }
        return n;
    }

    /** The material loads and blurs off the main thread: idles until the log comes. */
    private static void waitFor(String tag, String text) throws Exception {
        // At most 300 rounds of 10 ms, about 3 s, each idling the main looper so results posted
        // from background threads are delivered; on timeout it returns quietly and the next
        // assertion reports it.
        for (int i = 0; i < 300 && count(tag, text) == 0; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private static ViewGroup container(ViewGroup adView) {
        // The material container sits two levels down: the ad view's first child, then its first
        // child.
        return (ViewGroup) ((ViewGroup) adView.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void imageAdShowsMaterialThenReportsShowOnce() throws Exception {
        ViewGroup adView = load(png(), 1);
        ViewGroup content = (ViewGroup) adView.getChildAt(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Four children: the material block at 0, then title, description, and the app info row
        // whose first child shows the package name.
        assertEquals(4, content.getChildCount());
        assertEquals("T", ((TextView) content.getChildAt(1)).getText().toString());
        assertEquals("D", ((TextView) content.getChildAt(2)).getText().toString());
        assertEquals("com.x", ((TextView) ((ViewGroup) content.getChildAt(3)).getChildAt(0)).getText().toString());
        ViewGroup container = container(adView);
        // The container tag records the material branch taken: image type 1 gives 8 here, and
        // video type 4 gives 7 in the video test.
        assertEquals(8, container.getTag());

        waitFor("VMS_MEDIA", "onAdShow");
        // Redrawing after the show must not report it again, so the count stays at 1.
        adView.invalidate();
        idle();
        assertEquals(1, count("VMS_MEDIA", "onAdShow"));
        // blur behind, material, overlay, ad label
        assertEquals(4, container.getChildCount());
        assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) container.getChildAt(0)).getScaleType());
        assertTrue(((ImageView) container.getChildAt(1)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void clicksShareAndDismissReachTheAd() throws Exception {
        ViewGroup adView = load(png(), 1);
        waitFor("VMS_MEDIA", "onAdShow");
        // A down at (3,4) and an up at (5,6) make one click, logged by the click area and by the
        // ad as "3,4->5,6".
        adView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 3, 4, 0));
        adView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 6, 0));
        idle();
        assertEquals(1, count("ClickAreaLayout", "click area=1"));
        assertEquals(1, count("UnifiedVivoInterstitialAd", "3,4->5,6"));
        assertEquals(1, count("VMS_MEDIA", "Interstitial->onAdClick"));

        // a tap outside the material: DialogClickListener tags the ad view and passes its points
        assertNull(adView.getTag());
        adView.performClick();
        assertEquals(8, adView.getTag());
        // The click is reported with the same points as the real gesture, so both counts rise to
        // 2.
        assertEquals(2, count("UnifiedVivoInterstitialAd", "3,4->5,6"));
        assertEquals(2, count("VMS_MEDIA", "Interstitial->onAdClick"));

        // Child 1 of the ad view is the share control; its click shows an alert whose message
        // names position 2 and type 1.
        adView.getChildAt(1).performClick();
        assertEquals("share pos=2 type=1 src=vivobrowser://browser.vivo.com",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Dismissing the ad dialog reports the close exactly once.
        ShadowDialog.getShownDialogs().get(0).dismiss();
        idle();
        assertEquals(1, count("VMS_MEDIA", "onAdClose"));
    }

    @Test
    public void videoAdTakesTheVideoBranch() throws Exception {
        ViewGroup adView = load(png(), 4);
        waitFor("VMS_MEDIA", "onAdShow");
        ViewGroup container = container(adView);
        assertEquals(7, container.getTag());
        assertEquals(1, count("MaterialVideoView", "adType=4"));
        ViewGroup video = (ViewGroup) container.getChildAt(1);
        // The video block's child 1 holds a ColorDrawable, not the material bitmap.
        assertTrue(((ImageView) video.getChildAt(1)).getDrawable() instanceof ColorDrawable);
    }

    @Test
    public void missingMaterialNeverShowsButStillCloses() throws Exception {
        // The URI points at a file never created, so the material load fails.
        load(new File(tmp.getRoot(), "none.png").toURI().toString(), 1);
        waitFor("BaseAdView", "material loaded=false");
        // The dialog still shows although the ad never reports a show, and dismissing it still
        // reports the close.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, count("VMS_MEDIA", "onAdShow"));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(1, count("VMS_MEDIA", "onAdClose"));
    }

    @Test
    public void nothingPutFails() throws Exception {
        // With nothing put no dialog appears, so load returns null and the failure with code
        // 402114 is logged once.
        assertNull(load(null, 0));
        assertEquals(1, count("VMS_MEDIA", "Interstitial->onAdFailed: VivoAdError{code=402114, msg='no ad'}"));
    }
}
