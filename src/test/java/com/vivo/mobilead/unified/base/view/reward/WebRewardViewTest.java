/*
 * Drives the two web-based reward views through their InteractiveWidget page callbacks under
 * Robolectric and checks what reaches the app listeners. show builds an AdItem from JSON, lets
 * AdViewFactory pick the view, hangs one recording proxy on both listener interfaces and attaches
 * the view to an activity. Each test then fires pageLoaded, playProgress, adClick and loadError by
 * hand and idles the main looper so posted work lands before asserting. Every listener call goes
 * into the one events list, so the order of calls is part of what is checked.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.widget.InteractiveWidget;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web reward views: reward from the page's progress ticks, and page load errors. */
@RunWith(RobolectricTestRunner.class)
public class WebRewardViewTest {

    /**
     * Filled by the proxy in call order and compared through toString, e.g. "[onRewardVerify,
     * onVideoCompletion]"; JUnit makes a new instance per test, so each test starts with it empty.
     */
    private final List<String> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private AdViewBase show(String json) throws Exception {
        AdItem item = AdItem.fromJson(new JSONObject(json));
        // The view class follows adType in the JSON: the tests cast 5 to VideoView and 44 to
        // InteractiveView, and maxDownTime and forbidSkipTime go in as the two timing arguments.
        AdViewBase view = AdViewFactory.create(activity, item, null, "a1", item.getMaxDownTime(), item.getForbidSkipTime(), null);
        // Records the app listeners' calls: method name, and the error code if any.
        Object rec = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UnifiedVivoRewardVideoAdListener.class, MediaListener.class}, new InvocationHandler() {
                    // One handler serves both interfaces, so calls from either land in the same
                    // list in the order they happen.
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        // The first argument is always read as a VivoAdError, so an error call
                        // with 402139 is recorded as "onVideoError 402139".
                        events.add(m.getName() + (args == null ? "" : " " + ((VivoAdError) args[0]).getCode()));
                        return null;
                    }
                });
        view.setRewardVideoAdListener((UnifiedVivoRewardVideoAdListener) rec);
        view.setMediaListener((MediaListener) rec);
        // Attaching and then idling runs the work the view posts on attach before the test starts
        // driving the page.
        activity.setContentView(view);
        idle();
        return view;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoViewCountsTheRewardFromTicksAndRetriesAfterAnError() throws Exception {
        // forbidSkipTime 3 sets the ticks needed for the reward, and maxDownTime 6 the ticks to
        // completion.
        VideoView view = (VideoView) show("{'adType':5,'video':{'type':1,'url':'h5'},'maxDownTime':6,'forbidSkipTime':3}");
        InteractiveWidget page = view.interactiveView;
        page.pageLoaded("h5");
        idle();
        // The countdown starts from forbidSkipTime once the page reports it has loaded.
        assertEquals("3", view.progressController.getText().toString());
        for (int tick = 1; tick <= 3; tick++) page.playProgress();
        idle();
        // Three ticks take the countdown from 3 to 0: the reward is verified once and the
        // countdown hides.
        assertEquals("[onRewardVerify]", events.toString());
        assertEquals(View.GONE, view.progressController.getVisibility());
        // Ticks 4 to 6 reach maxDownTime, which completes the video; the click is reported after
        // the completion.
        for (int tick = 4; tick <= 6; tick++) page.playProgress();
        page.adClick(2, true);
        idle();
        assertEquals("[onRewardVerify, onVideoCompletion, onAdClick]", events.toString());
        // A load error shows the retry view once.
        page.loadError();
        idle();
        page.loadError();
        idle();
        // The second error adds nothing, so the list ends with a single onVideoError.
        assertEquals("[onRewardVerify, onVideoCompletion, onAdClick, onVideoError 402139]", events.toString());
        assertEquals(View.VISIBLE, view.closeView.getVisibility());
        assertEquals(View.GONE, page.getVisibility());
        // Retry reloads the page and counts again from 0.
        view.closeView.performClick();
        page.pageLoaded("h5");
        page.playProgress();
        idle();
        assertEquals("h5", page.getUrl());
        assertEquals(View.VISIBLE, view.progressController.getVisibility());
        assertEquals("2", view.progressController.getText().toString());
    }

    @Test
    public void interactiveViewReportsLoadAndLoadError() throws Exception {
        // forbidSkipTime is 2 here, so the countdown reads 2 and two ticks reach the reward and
        // stop playback.
        InteractiveView view = (InteractiveView) show("{'adType':44,'adId':'i9','positionId':'p9','clickUrl':'c',"
                + "'material':{'url':'page'},'maxDownTime':4,'forbidSkipTime':2}");
        view.widget.pageLoaded("page");
        assertTrue(view.playbackController.isRunning());
        assertEquals("2", view.progressController.getText().toString());
        view.widget.playProgress();
        view.widget.playProgress();
        assertFalse(view.playbackController.isRunning());
        view.widget.loadError();
        view.widget.pageLoaded("page");
        // The error ends the page: the reward earned completes, and a late load starts nothing.
        assertEquals("[onRewardVerify, onVideoCompletion, onVideoError 402135]", events.toString());
        assertFalse(view.playbackController.isRunning());
        // Each load outcome is logged under the ReportUtil tag: first the successful load with
        // code 0, then the error with its code, and the late pageLoaded adds no third report.
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("ReportUtil");
        assertEquals("reportLoadResult [i9, 9, p9, 1, 1, 0]", reports.get(0).msg);
        assertEquals("reportLoadResult [i9, 9, p9, 1, 0, 402135]", reports.get(1).msg);
        assertEquals(2, reports.size());
    }
}
