// Plain stand-in for the vivo ad SDK's util.runnable.SafeRunnable: run() wraps safelyRun() in a try/catch.
package com.vivo.mobilead.util.runnable;

import com.vivo.mobilead.util.LogUtil;

public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            safelyRun();
        } catch (Throwable t) {
            LogUtil.e("SafeRunnable", "" + t);
        }
    }

    public abstract void safelyRun();
}
