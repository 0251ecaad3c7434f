// Plain stand-in for the GDT SDK's UiThread: posts to the main looper.
package com.qq.e.comm.plugin.util;

import android.os.Handler;
import android.os.Looper;

public class UiThread {

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
