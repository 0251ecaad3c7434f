// Plain stand-in for the vivo ad SDK's ThreadUtil.
package com.vivo.mobilead.util.thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Always posts, even when called on the main thread. */
    public static void runOnMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
