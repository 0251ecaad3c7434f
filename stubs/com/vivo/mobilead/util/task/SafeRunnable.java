// Plain stand-in for the vivo ad SDK's task SafeRunnable: runs safelyRun() inside a try/catch.
package com.vivo.mobilead.util.task;

import com.vivo.mobilead.util.LogUtil;

public abstract class SafeRunnable implements Runnable {

    @Override
    public void run() {
        try {
            safelyRun();
        } catch (Throwable t) {
            LogUtil.e("SafeRunnable", "" + t);
        }
    }

    public abstract void safelyRun();
}
