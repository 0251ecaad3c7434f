/*
 * Keeps the Application passed to initController in a static field for later reads.
 */
package org.garlebex.controller;

import android.app.Application;

public class MediaController {

    public static Application mApplication;

    public static void initController(Application application) {
        mApplication = application;
    }
}
