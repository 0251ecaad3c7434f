/*
 * Loads a rewarded video ad and shows it as soon as it is ready. Outcomes go to Unity through
 * UnityPlayer.UnitySendMessage, called by reflection. init(Activity) must run before tryPlay so
 * that the activity and AdParams are set. The callback targets are static fields shared by every
 * instance: setCallback sets the reward target, and the fail and close targets are public fields
 * assigned directly. sendMessage clears the reward target after every send, so a reward is
 * reported at most once per setCallback.
 */
package org.garlebex.vms.media;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.garlebex.data.DataUploader;
import org.garlebex.sharp.ILBridge;

import java.lang.reflect.Method;

public class VideoLoader {

    public static final String TAG = "VMS_VIDEO";
    //视频播放状态
    private boolean isVideoReady;
    private boolean isPlayOnLoad = false;

    //绑定的的Activity，必须的传入的
    private Activity mActivity;
    private AdParams adParams;

    //Vivo 中使用的视频SDK
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    // 视频状态反馈，目前主要是播放完成或者失败的回调。
    public static String rewardObject;
    /**
     * The object, function and id of the reward target are set together by setCallback, and
     * sendMessage clears all three after any send.
     */
    public static String rewardFunction;
    public static String rewardId;
    /**
     * The failure target is sent only when its object, function and id are all non-null.
     */
    public static String rewardFailObject;
    public static String rewardFailFunction;
    public static String rewardFailId;
    public static String rewardCloseObject;
    public static String rewardCloseFunction;
    public static String rewardCloseId;
    /**
     * Prefixed to rewardId on completion. For example, "0|" with id "abc" gives "0|abc".
     */
    public String videoSerialNum = "0|";

    /**
     * Must be called before tryPlay. It keeps the activity for loading and showing, and builds the
     * ad parameters.
     */
    public void init(Activity activity) {
        Log.d(TAG, "VideoLoader -> init(Activity) start, VIDEO_POS_ID=" + Constants.VIDEO_POSITION_ID);
        mActivity = activity;
        initAdParams();
    }

    private void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder(Constants.VIDEO_POSITION_ID);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst")); // 点击后回到App的DeepLink
        adParams = builder.build();
    }

    public static void sendMessage(String obj, String function, String id) {
        try {
            Log.d(TAG, "sendMessage: rewardObject=" + obj
                    + ", rewardFunction=" + function + ", rewardId=" + id);
            // Reflection lets this compile without Unity on the classpath. A missing class or
            // method is caught below and only printed.
            Class<?> cls = Class.forName("com.unity3d.player.UnityPlayer");
            Method unitySendMessage = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);
            unitySendMessage.invoke(null, obj, function, id);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after every send, including fail and close sends. For example, if a close is
            // sent before the video completes, the completion that follows finds rewardObject null
            // and sends nothing.
            rewardId = null;
            rewardFunction = null;
            rewardObject = null;
        }
    }

    /**
     * Each call replaces the previous reward target, so only the latest request receives the
     * reward message.
     */
    public static void setCallback(String obj, String function, String id) {
        rewardObject = obj;
        rewardFunction = function;
        rewardId = id;
    }

    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            // The ad is shown as soon as it has loaded, so tryPlay behaves as a single
            // load-and-play step.
            showAd();
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "onAdFailed errorCode: " + vivoAdError.getCode() + "  msg:" + vivoAdError.toString());
            ILBridge.dataUploadAd(DataUploader.AD_TYPE_REWARDED_VIDEO, DataUploader.AD_EVT_LOAD_FAIL);
            // The load failure is always uploaded, but Unity hears of it only when a full failure
            // target was set.
            if (rewardFailObject != null && rewardFailFunction != null && rewardFailId != null) {
                sendMessage(rewardFailObject, rewardFailFunction, rewardFailId);
            }
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            ILBridge.dataUploadAd(DataUploader.AD_TYPE_REWARDED_VIDEO, DataUploader.AD_EVT_CLOSED);
            // The id is not checked here, so a null rewardCloseId is passed through to Unity as it
            // is.
            if (rewardCloseObject != null && rewardCloseFunction != null) {
                VideoLoader.sendMessage(rewardCloseObject, rewardCloseFunction, rewardCloseId);
            }
        }

        @Override
        public void onRewardVerify() {
            Log.d(TAG, "onRewardVerify");
        }
    };

    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.e(TAG, "onVideoError errorCode: " + vivoAdError.getCode() + "  msg:" + vivoAdError.toString());
            ILBridge.dataUploadAd(DataUploader.AD_TYPE_REWARDED_VIDEO, DataUploader.AD_EVT_LOAD_FAIL);
            if (rewardFailObject != null && rewardFailFunction != null && rewardFailId != null) {
                sendMessage(rewardFailObject, rewardFailFunction, rewardFailId);
            }
        }

        @Override
        public void onVideoCompletion() {
            ILBridge.dataUploadAd(DataUploader.AD_TYPE_REWARDED_VIDEO, DataUploader.AD_EVT_CLOSED);
            // If rewardId is null, the concatenation yields "0|null". The send still depends only
            // on the object and function being set.
            String newVideoId = rewardId;

            newVideoId = videoSerialNum + newVideoId;
            Log.d(TAG, "onVideoCompletion:" + newVideoId);
            if (rewardObject != null && rewardFunction != null) {
                VideoLoader.sendMessage(rewardObject, rewardFunction, newVideoId);
            }
        }
    };

    public void tryPlay() {
        // Creates a new ad object on each call, reusing the shared listeners. It relies on init
        // having set mActivity and adParams.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(mActivity, adParams, rewardVideoAdListener);
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();
    }

    /**
     * 显示视频广告
     */
    private void showAd() {
        // Guards against a ready callback arriving before any ad object exists.
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd.showAd(mActivity);
        }
    }
}
