// Plain stand-in for the vivo ad SDK's LogUtil.
package com.vivo.mobilead.util;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
