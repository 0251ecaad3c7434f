/*
 * Stores the Application instance in a static field during onCreate. It forwards ad events, with a
 * log line, to DataUploader and uses that stored instance as their context.
 */
package org.garlebex.sharp;

import android.app.Application;
import android.util.Log;

import org.garlebex.data.DataUploader;

/**
 * The app's Application: keeps itself for the game's code and hands ad events to DataUploader.
 */
public class ILBridge extends Application {

    public static Application mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
    }

    public static void dataUploadAd(String type, String event) {
        Log.d("VMS_MEDIA", "ILBridge -> dataUploadAd " + type + " " + event);
        DataUploader.uploadAd(mApplication, type, event);
    }
}
