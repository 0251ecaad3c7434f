/*
 * Shows a splash ad at launch, then opens the main activity, whose class is named by
 * Constants.MAIN_ACTIVITY and loaded by name. onCreate inflates the layout by resource name and
 * either shows a non-cancelable agreement dialog, whose OK button starts the ad load and whose
 * cancel button finishes, or loads the ad directly. The ad SDK answers through
 * unifiedVivoSplashAdListener: a ready view goes into the container, while a skip or a failure
 * jumps straight on. Time-over goes through next(), which works with onPause and onResume through
 * canJump so the jump happens only while the activity is in the foreground.
 */
package org.garlebex.vms.media;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import org.garlebex.data.DataUploader;
import org.garlebex.protocol.ProtocolDialog;
import org.garlebex.sharp.ILBridge;
import org.garlebex.util.IOUtils;
import org.garlebex.util.ResourceUtils;
import org.garlebex.util.SharedInfoService;

public class SplashActivity extends Activity {
    /**
     * True only while the activity is resumed and may jump now. onResume sets it, onPause clears
     * it, and next() sets it when a jump has to wait for the next onResume.
     */
    private boolean canJump = false;

    private String VIVO_SPLASH_ID = Constants.SPLASH_POSITION_ID;
    private String OAID = "";
    private ViewGroup mContainerView;
    private UnifiedVivoSplashAd splashAd;
    private AdParams adParams;
    /**
     * The ad view handed over by onAdReady. It stays null until the SDK delivers one, so showAd
     * and hideAd do nothing before then.
     */
    private View adViews;


    //隐藏广告
    private void hideAd() {
        // Removes the ad view and hides the whole container. It is skipped if no ad view ever
        // arrived.
        if (adViews != null) {
            adViews.setVisibility(View.GONE);
            mContainerView.removeView(adViews);
            mContainerView.setVisibility(View.GONE);
        }
    }

    private void initParams() {
        // Rebuilt on every load, so the orientation is read at load time. The position id comes
        // from the constant, not from loadAd's mediaId, but both are the same value here.
        AdParams.Builder builder = new AdParams.Builder(Constants.SPLASH_POSITION_ID);
        //超时时长
        builder.setFetchTimeout(Constants.FETCH_TIMEOUT);
        //点击后回到App的DeepLink
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        //设置开屏广告横竖屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            builder.setSplashOrientation(1);
            Log.d("VMS_MEDIA", "SplashActivity -> ORIENTATION Portrait");
        } else {
            //横屏
            builder.setSplashOrientation(2);
            Log.d("VMS_MEDIA", "SplashActivity -> ORIENTATION Landscape");
        }
        adParams = builder.build();
    }


    private void loadAd(final Activity activity, String mediaId) {
        Log.d("VMS_MEDIA", "SplashActivity -> fetchSplashAD");
        // An empty id or the literal "0" means no splash ad is configured. For example, a mediaId
        // of "0" goes straight to the main activity without touching the SDK.
        if (IOUtils.isEmpty(mediaId) || mediaId.equals("0")) {
            Log.d("VMS_MEDIA", "SplashActivity -> fetchSplashAD: posId is empty");
            toNextActivity();
        } else {
            DataUploadBySplash();
            try {
                // Destroys an ad object left from an earlier load before it is replaced.
                if (splashAd != null) {
                    splashAd.destroy();
                }
                initParams();
                splashAd = new UnifiedVivoSplashAd(activity, unifiedVivoSplashAdListener, adParams);
                splashAd.loadAd();
            } catch (Exception e) {
                Log.e("VMS_MEDIA", "splash fetchSplashAD error", e);
                e.printStackTrace();
                toNextActivity();
            }
        }
    }

    /**
     * Launches the main activity and finishes only while canJump is true. Otherwise it sets
     * canJump and stays, so the next onResume calls back in here.
     */
    private void next() {
        Log.d("VMS_MEDIA", "SplashActivity -> next");
        if (canJump) {
            toMainActivity();
            finish();
        } else {
            canJump = true;
        }
    }

    private void showAd() {
        if (adViews != null) {
            Log.d("VMS_MEDIA", "SplashActivity ->showAd 显示广告了");
            mContainerView.setVisibility(View.VISIBLE);
            // Clearing the container first keeps only the latest ad view in it.
            mContainerView.removeAllViews();
            mContainerView.addView(adViews);
        }
    }

    private void toMainActivity() {
        Log.d("VMS_MEDIA", "SplashActivity -> toGameActivity");
        // 根据名字加载该类
        try {
            // Loading the class by name means a wrong name only throws here, at run time. That
            // exception is printed and swallowed.
            Class<?> cls = Class.forName(Constants.MAIN_ACTIVITY);
            Intent mIntent = new Intent(SplashActivity.this, cls);
            startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            finish();
        }

    }


    /**
     * Only logs. loadAd calls it before each real ad load.
     */
    private void DataUploadBySplash() {
        Log.i("VMS_MEDIA", "SplashActivity -> DataUploadBySplash");
    }



    private void toNativeSplash() {
        Log.d("VMS_MEDIA", "SplashActivity -> toNativeSplash");
    }

    private void toNextActivity() {
        Log.d("VMS_MEDIA", "SplashActivity -> toNextActivity");
        toMainActivity();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceUtils.init(this);
        Log.d("VMS_MEDIA", "SplashActivity -> onCreate");
        setContentView(ResourceUtils.getResourceLayout("activity_splash_new"));
        mContainerView = (ViewGroup) findViewById(ResourceUtils.getResourceId("container_splash_ad_view"));
        // The agreement comes first until its "don't prompt again" choice is saved.
        if (!SharedInfoService.getInstance(this).isAgreeProtocl()) {
            showProtocolDialog();
            return;
        }
        // Reached only when the agreement check passes; otherwise the dialog's OK button makes
        // this same call.
        loadAd(SplashActivity.this, VIVO_SPLASH_ID);

    }

    private void showProtocolDialog() {
        View content = LayoutInflater.from(this).inflate(ResourceUtils.getResourceLayout("zhexin_protocol_content"), null);
        ProtocolDialog dialog = new ProtocolDialog(this, null, content,
                getResources().getIdentifier("ProtocolDialogTheme", "style", getPackageName()));
        dialog.setCallback(new ProtocolDialog.ProtocalDialogCallback() {
            @Override
            public void okCallback(boolean isCheck) {
                loadAd(SplashActivity.this, VIVO_SPLASH_ID);
            }

            @Override
            public void cancelCallback() {
                finish();
            }
        });
        // Without cancelable dialogs, the user can leave only through the OK or cancel buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    private UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdReady(@NonNull View view) {
            Log.d("VMS_MEDIA", "SplashActivity ->onAdReady");
            // The view is kept so that hideAd can remove it later.
            adViews = view;
            showAd();
        }

        @Override
        public void onAdShow() {
            Log.d("VMS_MEDIA", "SplashActivity ->onAdShow");
            ILBridge.dataUploadAd(DataUploader.AD_TYPE_SPLASH, DataUploader.AD_EVT_SHOW);
        }

        @Override
        public void onAdClick() {
            Log.d("VMS_MEDIA", "SplashActivity ->onAdClick");
            ILBridge.dataUploadAd(DataUploader.AD_TYPE_SPLASH, DataUploader.AD_EVT_CLICK);
        }

        @Override
        public void onAdSkip() {
            Log.d("VMS_MEDIA", "SplashActivity ->onAdSkip");
            hideAd();
            toNextActivity();
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError vivoAdError) {
            Log.e("VMS_MEDIA", "SplashActivity ->onAdFailed");
            ILBridge.dataUploadAd(DataUploader.AD_TYPE_SPLASH, DataUploader.AD_EVT_LOAD_FAIL);
            // A failure skips hideAd, because no view was added when the load failed.
            toNextActivity();
        }

        @Override
        public void onAdTimeOver() {
            Log.d("VMS_MEDIA", "SplashActivity ->onAdTimeOver");
            ILBridge.dataUploadAd(DataUploader.AD_TYPE_SPLASH, DataUploader.AD_EVT_CLOSED);
            hideAd();
            // Unlike skip or failure, time-over goes through next(), so a paused activity delays
            // the jump until it resumes.
            next();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("VMS_MEDIA", "SplashActivity -> onKeyDown: " + keyCode);
        // Back and Home are consumed here, when they are delivered, so the user cannot leave the
        // splash before the ad flow decides.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("VMS_MEDIA", "SplashActivity -> onPause");
        // A time-over that arrives while the activity is paused now only arms canJump, and the
        // jump waits for onResume.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("VMS_MEDIA", "SplashActivity -> onResume");
        // Example: the ad times out while paused, so next() sets canJump to true. On resume this
        // branch calls next() again, which now launches the main activity.
        if (canJump) {
            next();
        }
        canJump = true;
    }
}
