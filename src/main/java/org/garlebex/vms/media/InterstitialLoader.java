/*
 * Loads an interstitial ad through the vivo SDK and shows it as soon as the SDK reports it ready.
 * init stores the activity and builds the ad params once. Each load then creates a new ad object
 * with those params, and the listener's onAdReady calls showAd on whatever object the field holds.
 * The other callbacks only log. init must run before load, which needs both the activity and the
 * params.
 */
package org.garlebex.vms.media;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class InterstitialLoader {

    private Activity mHost;
    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    private AdParams.Builder imageBuilder;
    private AdParams imageAdParams;

    private UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.d("VMS_MEDIA", "Interstitial->onAdReady");
            // The ad is shown straight from the ready callback, so each load ends in a display
            // without a separate show call.
            showAd();
        }

        @Override
        public void onAdClose() {
            Log.d("VMS_MEDIA", "onAdClose");
        }

        @Override
        public void onAdShow() {
            Log.d("VMS_MEDIA", "onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.d("VMS_MEDIA", "Interstitial->onAdClick");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e("VMS_MEDIA", "Interstitial->onAdFailed: " + vivoAdError.toString());
        }
    };

    private void showAd() {
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showAd();
        }
    }

    public void init(Activity mHost) {
        Log.d("VMS_MEDIA", "InterstitialLoader calling init(Activity), INTERSTIAL_POS_ID=" + Constants.INTERSTITIAL_POSITION_ID);
        this.mHost = mHost;

        initAdParams();
    }

    protected void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder(Constants.INTERSTITIAL_POSITION_ID);
        // A BackUrlInfo is attached to every request built from these params.
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));

        imageAdParams = builder.build();
    }

    public void load() {
        // Each call destroys the previous ad object, so its late ready callback cannot show the
        // fresh one before it has loaded. showAd always acts on the latest.
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.destroy();
        }
        // The same params and listener are reused for each new ad object.
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(mHost, imageAdParams, interstitialAdListener);

        vivoInterstitialAd.loadAd();
    }
}
