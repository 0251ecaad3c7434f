/*
 * Checks the agreement dialog SplashActivity shows on launch and what each choice leads to. launch
 * builds and resumes a fresh SplashActivity and returns the latest dialog Robolectric saw, id
 * looks view ids up by name in the app's resources, and adLoaded reads from the log whether the
 * splash ad fetch began. Whether a later launch prompts again depends on the agreement flag in
 * SharedInfoService, which only a confirm with the box ticked sets.
 */
package org.garlebex.protocol;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import org.garlebex.util.SharedInfoService;
import org.garlebex.vms.media.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    private SplashActivity splash;

    private Dialog launch() {
        splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // getLatestDialog returns the previous dialog if this launch shows none, which the second
        // test relies on.
        return ShadowDialog.getLatestDialog();
    }

    private int id(String name) {
        return splash.getResources().getIdentifier(name, "id", splash.getPackageName());
    }

    /**
     * True once any VMS_MEDIA log line mentions fetchSplashAD; it sees every log since the test
     * began unless ShadowLog.clear is called.
     */
    private static boolean adLoaded() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VMS_MEDIA")) {
            if (item.msg.contains("fetchSplashAD")) {
                return true;
            }
        }
        return false;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void textLinksTheTwoAgreementsAndTipAndBoxShow() {
        Dialog dialog = launch();
        assertTrue(dialog.isShowing());
        float density = splash.getResources().getDisplayMetrics().density;
        // At xxhdpi the density is 3, so pixel width divided by it gives dp: 324 dp is 90% of the
        // 360 dp screen width.
        assertEquals(324, Math.round(dialog.getWindow().getDecorView().getWidth() / density));
        Spanned text = (Spanned) ((TextView) dialog.findViewById(id("zhexin_center_content"))).getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(2, links.length);
        for (URLSpan link : links) {
            String linked = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            // Each link must span exactly one title: the link whose URL contains "terms" the first
            // bracketed title, the other link the second.
            assertEquals(link.getURL().contains("terms") ? "《用户协议》" : "《隐私政策》", linked);
        }
        assertTrue(((TextView) dialog.findViewById(id("zhexin_agree_tip"))).getText().toString().contains("《隐私政策》"));
        assertFalse(((CheckBox) dialog.findViewById(id("zhexin_prompt_check_box"))).isChecked());
        // The ad must not load while the dialog waits for a choice.
        assertFalse(adLoaded());
    }

    @Test
    public void confirmTickedIsSavedAndNextLaunchLoadsAdAtOnce() {
        Dialog dialog = launch();
        ((CheckBox) dialog.findViewById(id("zhexin_prompt_check_box"))).setChecked(true);
        dialog.findViewById(id("zhexin_confirm")).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(adLoaded());
        assertTrue(SharedInfoService.getInstance(RuntimeEnvironment.getApplication()).isAgreeProtocl());

        // Clearing the log makes the next adLoaded reflect only the second launch.
        ShadowLog.clear();
        // Getting the same dialog back means the second launch showed no new dialog and went
        // straight to the ad.
        assertSame(dialog, launch());
        assertTrue(adLoaded());
    }

    @Test
    public void confirmUntickedPromptsAgainNextLaunch() {
        Dialog dialog = launch();
        // Confirming without the box still lets the ad load but saves nothing, so the next launch
        // shows a new dialog.
        dialog.findViewById(id("zhexin_confirm")).performClick();
        assertTrue(adLoaded());
        Dialog again = launch();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
    }

    @Test
    public void cancelEndsTheApp() {
        Dialog dialog = launch();
        dialog.findViewById(id("zhexin_cancel")).performClick();
        // Idling runs whatever the click posted before the dialog and finishing state are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertFalse(adLoaded());
    }
}
