/*
 * Remembers the game activity passed to onGameActivityCreate in a static field.
 */
package org.garlebex.vms.billing;

import android.app.Activity;

public class VMSBillingManager {

    public static Activity mGameActivity;

    public static void onGameActivityCreate(Activity activity) {
        mGameActivity = activity;
    }
}
