/*
 * Reports an ad event as a URL-encoded form POST to a configurable address, or only logs it when
 * no address is set. setUploadUrl stores the address in a volatile static field that uploadAd
 * reads once per call. Each upload then runs on its own new thread, so the caller never waits on
 * the network. The constants name the ad types and events that callers pass in.
 */
package org.garlebex.data;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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

    // The upload address; empty (the default) means events are only logged.
    private static volatile String uploadUrl = "";

    public static void setUploadUrl(String url) {
        // Null is stored as the empty string, so the isEmpty check in uploadAd never meets null
        // and null simply turns uploading off.
        uploadUrl = url == null ? "" : url;
    }

    /**
     * Posts one form (type, event, package) to the upload address, off the main thread.
     */
    public static void uploadAd(Context context, String type, String event) {
        Log.d("VMS_MEDIA", "DataUploader -> " + type + " " + event);
        // Reading the field once means the empty check and the background thread use the same
        // address, even if setUploadUrl runs in between.
        final String url = uploadUrl;
        if (url.isEmpty()) {
            return;
        }
        // Each value is percent-encoded, so an '&' or '=' inside a type, event or package name
        // cannot split or add form fields.
        final String body = "type=" + Uri.encode(type) + "&event=" + Uri.encode(event)
                + "&package=" + Uri.encode(context.getPackageName());
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading may each block for up to 10 seconds before the
                    // request fails into the catch block.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    Log.d("VMS_MEDIA", "DataUploader sent " + body + " -> " + conn.getResponseCode());
                } catch (Exception e) {
                    // A failed upload is only logged; the event is not kept or retried.
                    Log.e("VMS_MEDIA", "DataUploader failed to send " + body + ": " + e);
                } finally {
                    if (conn != null) {
                        // The connection is released in finally, so it is freed after both success
                        // and failure.
                        conn.disconnect();
                    }
                }
            }
        }, "DataUploader").start();
    }
}
