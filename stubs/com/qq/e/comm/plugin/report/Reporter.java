// Plain stand-in for the GDT SDK's Reporter: each report logs (tag Reporter).
package com.qq.e.comm.plugin.report;

import android.util.Log;

public class Reporter {

    static final String TAG = "Reporter";

    public static void reportEvent(int eventId, Object data) {
        Log.d(TAG, "event " + eventId + " " + data);
    }

    public static void reportError(int eventId, Object data, int code, ReportParams params) {
        Log.e(TAG, "error " + eventId + " code=" + code + " " + params);
    }
}
