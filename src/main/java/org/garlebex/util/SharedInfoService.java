/*
 * Stores whether the user agreed to the protocol as a boolean in a private preferences file, and
 * reads false until it is set. getInstance builds a new wrapper on each call, each over the same
 * file.
 */
package org.garlebex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings.
 */
public class SharedInfoService {

    private static final String PREFS = "shared_info";
    private static final String KEY_AGREE_PROTOCOL = "is_agree_protocol";
    private final SharedPreferences mPrefs;

    private SharedInfoService(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public void setIsAgreeProtocl(boolean agree) {
        // apply writes to disk in the background, but a read through any instance sees the new
        // value at once.
        mPrefs.edit().putBoolean(KEY_AGREE_PROTOCOL, agree).apply();
    }

    public boolean isAgreeProtocl() {
        return mPrefs.getBoolean(KEY_AGREE_PROTOCOL, false);
    }
}
