/*
 * Plays a rewarded video end to end. play stores an ad response for the video position, starts a
 * fresh VideoLoader on the test activity, and gives the player its surface by hand. The game's
 * messages are then read back from log lines under the "Unity" tag. The tests cover a full play
 * with reward and close, closing early through the dialog, and the fail message for no ad or an
 * empty URL.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.net.AdResponses;

import org.garlebex.vms.media.Constants;
import org.garlebex.vms.media.VideoLoader;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** VideoLoader.tryPlay through AdViewFactory, the reward view and VideoPlayerView. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    /**
     * A format template whose %s becomes the video URL. It sets a 5 second forbidSkipTime and a
     * 30000 ms, 1280 by 720 video.
     */
    static final String AD = "{'adType':5,'adId':'a1','forbidSkipTime':5,"
            + "'video':{'type':0,'url':'%s','duration':30000,'width':1280,'height':720}}";

    private Activity activity;

    @Before
    public void setUp() {
        // AdResponses is shared static state, so an earlier test's ad must not leak into this one.
        AdResponses.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    // Puts the ad (if any), plays it from VideoLoader, gives the player its surface.
    private RewardVideoAdView play(String url) throws Exception {
        // A null URL stores no ad, which tests the no-ad path.
        if (url != null) AdResponses.put(Constants.VIDEO_POSITION_ID, new JSONObject(String.format(AD, url)));
        VideoLoader loader = new VideoLoader();
        loader.init(activity);
        // The object, function and id set here are the names that appear in the expected messages,
        // for example GameObj.OnClose(closed).
        VideoLoader.setCallback("GameObj", "OnReward", "coin");
        VideoLoader.rewardCloseObject = "GameObj";
        VideoLoader.rewardCloseFunction = "OnClose";
        VideoLoader.rewardCloseId = "closed";
        VideoLoader.rewardFailObject = "GameObj";
        VideoLoader.rewardFailFunction = "OnFail";
        VideoLoader.rewardFailId = "failed";
        loader.tryPlay();
        idle(0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The reward view is expected as the last child of the content frame; anything else means
        // nothing was shown and null is returned.
        View last = content.getChildAt(content.getChildCount() - 1);
        if (!(last instanceof RewardVideoAdView)) return null;
        RewardVideoAdView view = (RewardVideoAdView) last;
        // The video container's first child must be the TextureView whose listener takes the
        // surface.
        TextureView texture = (TextureView) view.videoContainer.getChildAt(0);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        return view;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static List<String> game() {
        List<String> sent = new ArrayList<>();
        // The prefix is stripped, leaving strings such as GameObj.OnReward(0|coin).
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) sent.add(item.msg.replace("UnitySendMessage ", ""));
        return sent;
    }

    @Test
    public void playedOutVideoPaysTheRewardAndCloseEndsIt() throws Exception {
        RewardVideoAdView view = play("file:///v.mp4");
        idle(3600); // ticks at 960, 1960, 2960 ms of video
        // After 3600 ms the countdown text reads "3".
        assertEquals("3", view.rewardView.countdown.getText().toString());
        idle(3000); // 5960: the reward
        assertEquals(View.GONE, view.rewardView.countdown.getVisibility());
        // The countdown has gone, yet no reward message has been sent at this point.
        assertEquals("[]", game().toString());
        // A further 24 seconds, 30600 ms in all, runs past the 30000 ms video, and the reward
        // message is then sent.
        idle(24000);
        assertEquals("[GameObj.OnReward(0|coin)]", game().toString());
        view.closeButton.performClick();
        idle(0);
        // Closing sends OnClose as the second message and takes the view out of its parent.
        assertEquals("GameObj.OnClose(closed)", game().get(1));
        assertNull(view.getParent());
    }

    @Test
    public void closingBeforeTheRewardAsksFirstAndPaysNothing() throws Exception {
        RewardVideoAdView view = play("file:///v.mp4");
        // Two seconds in, the countdown has not yet finished.
        idle(2000);
        view.closeButton.performClick();
        idle(0);
        // Not closed yet: the dialog shows and the video pauses.
        assertEquals(View.VISIBLE, view.adDialog.panel.getVisibility());
        // The play state is 5, the same value VideoPlayerViewTest expects after a pause.
        assertEquals(5, view.videoContainer.getPlayState());
        assertNotNull(view.getParent());
        view.adDialog.closeButton.performClick();
        // Thirty more seconds pass after closing from the dialog, yet only the close message is
        // sent, with no reward.
        idle(30000);
        assertEquals("[GameObj.OnClose(closed)]", game().toString());
        assertNull(view.getParent());
    }

    @Test
    public void noAdOrABrokenVideoSendsTheFailMessage() throws Exception {
        // With no ad, no view is added and the game gets one fail message.
        assertNull(play(null));
        assertEquals("[GameObj.OnFail(failed)]", game().toString());
        // An empty URL still shows the view, but within 200 ms a second fail message is sent and
        // the countdown is hidden.
        RewardVideoAdView view = play("");
        idle(200);
        assertEquals("[GameObj.OnFail(failed), GameObj.OnFail(failed)]", game().toString());
        assertEquals(View.GONE, view.rewardView.countdown.getVisibility());
    }
}
