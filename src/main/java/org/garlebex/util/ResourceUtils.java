/*
 * Resolves resource ids from names with getIdentifier against the application context saved by
 * init. A name with no resource of that type gives 0.
 */
package org.garlebex.util;

import android.content.Context;

/**
 * Looks resources up by name in the app's package. init must run before any look-up.
 */
public class ResourceUtils {

    private static Context mContext;

    public static void init(Context context) {
        // Keeping the application context, not the one passed in, avoids holding on to an activity
        // through this static field.
        mContext = context.getApplicationContext();
    }

    private static int getResource(String type, String name) {
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }

    public static int getResourceLayout(String name) {
        return getResource("layout", name);
    }

    public static int getResourceId(String name) {
        return getResource("id", name);
    }
}
