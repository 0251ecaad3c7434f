package org.garlebex.data;

import android.content.Context;
import android.util.Log;

/**
 * Sends the app's ad events.
 */
public class DataUploader {

    public static final String AD_TYPE_SPLASH = "splash";
    public static final String AD_TYPE_INTERSTITIAL_NATIVE = "interstitial_native";
    public static final String AD_TYPE_REWARDED_VIDEO = "rewarded_video";

    public static final String AD_EVT_SHOW = "show";
    public static final String AD_EVT_CLICK = "click";
    public static final String AD_EVT_CLOSED = "closed";
    public static final String AD_EVT_LOAD_FAIL = "load_fail";

    public static void uploadAd(Context context, String type, String event) {
        Log.d("VMS_MEDIA", "DataUploader -> " + type + " " + event);
    }
}
