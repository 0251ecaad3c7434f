/*
 * Shows a banner ad from the vivo SDK inside a wrap-content FrameLayout that init adds to the
 * activity's content. init stores the activity, creates that container and builds the ad params
 * with a 30-second refresh. load then replaces any current banner and sets the gravity to top or
 * bottom center. Ad views arrive through bannerAdListener, which adds them to the container on the
 * UI thread. The container, the banner view and the current ad object are shared fields, so init
 * must run before load or hide.
 */
package org.garlebex.vms.media;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class BannerLoader {

    private FrameLayout mFrameLayout;
    private FrameLayout.LayoutParams mLayoutParams;
    /**
     * The last view delivered by onAdReady; hide uses it to decide whether there is anything to
     * remove.
     */
    private View bannerView;
    private Activity mHost;
    private UnifiedVivoBannerAd vivoBannerAd;
    private AdParams adParams;

    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            Log.d("VMS_MEDIA", "BannerLoader -> onAdShow");
        }

        @Override
        public void onAdReady(@NonNull final View adView) {
            Log.d("VMS_MEDIA", "BannerLoader -> onAdReady");

            // A view may only be added on the UI thread, so the add is posted there instead of
            // being done inside the callback.
            mHost.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adView != null) {
                        bannerView = adView;
                        // mLayoutParams is the same object the container was added with, and load
                        // sets its gravity right after it starts the request.
                        mFrameLayout.addView(bannerView, mLayoutParams);
                    }
                }
            });
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError vivoAdError) {
            Log.e("VMS_MEDIA", "BannerLoader -> onAdFailed:" + vivoAdError.getCode());
        }

        @Override
        public void onAdClick() {
            Log.d("VMS_MEDIA", "BannerLoader -> onAdClick");
        }

        @Override
        public void onAdClose() {
            // Destroys the ad object that is current when the close happens; the banner view is
            // left for hide to remove.
            destoryAd(vivoBannerAd);
            Log.d("VMS_MEDIA", "BannerLoader -> onAdClose");
        }
    };

    private void SetBannerLayout() {
        mFrameLayout = new FrameLayout(mHost);
        mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mHost.addContentView(mFrameLayout, mLayoutParams);
    }

    private void destoryAd(UnifiedVivoBannerAd vivoBannerAd) {
        Log.d("VMS_MEDIA", "BannerLoader calling closeAD()");
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }

    }

    private void loadAd() {
        // hide runs first, so it captures and destroys the previous ad object before the field is
        // pointed at the new one.
        hide();
        vivoBannerAd = new UnifiedVivoBannerAd(mHost, adParams, bannerAdListener);
        vivoBannerAd.loadAd();
    }

    public int dip2px(float dpValue) {
        final float scale = mHost.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 50 dp at density 1.5 gives
        // 75.5, returned as 75; at density 2.0 it gives 100.5, returned as 100.
        return (int) (dpValue * scale + 0.5f);
    }

    public void hide()
    {
        if(bannerView==null){
            Log.w("VMS_MEDIA", "BannerLoader->closeView(): vivoBannerAd is null");
            return;
        }

        if (bannerView != null) {
            // The ad is taken now: from another thread this runs later, after load has already
            // assigned the next one.
            final UnifiedVivoBannerAd shownAd = vivoBannerAd;
            mHost.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFrameLayout.removeView(bannerView);
                    destoryAd(shownAd);
                }
            });
        } else {
            Log.e("VMS_MEDIA", "BannerLoader error in closeView(): adView is null");
        }

        Log.i("VMS_MEDIA", "banner hide");
    }

    public void init(Activity mHost) {
        Log.d("VMS_MEDIA", "BannerLoader calling init(Activity, FrameLayout, boolean), BANNER_POSITION_ID=" + Constants.BANNER_POSITION_ID);
        this.mHost = mHost;

        mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        SetBannerLayout();
        initAdParams();
    }

    protected void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder(Constants.BANNER_POSITION_ID);
        // This value is passed to the SDK as the banner refresh interval in seconds.
        int interval = 30;

        builder.setRefreshIntervalSeconds(interval);

        adParams = builder.build();
    }

    public void load(boolean isTop) {
        loadAd();

        if(!isTop){
            Log.i("VMS_MEDIA", "BannerLoader -> edge load at BOTTOM");
            mLayoutParams.gravity = Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL;
        }
        else{
            mLayoutParams.gravity = Gravity.TOP| Gravity.CENTER_HORIZONTAL;
            Log.i("VMS_MEDIA", "BannerLoader -> edge load at TOP");
        }
    }
}
