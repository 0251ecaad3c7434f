/*
 * Holds the activity and UnityPlayer given to init in static fields, where other code and
 * GameActivityTest read them.
 */
package org.garlebex.vms;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class VMSRedirector {

    public static Activity mActivity;
    public static UnityPlayer mUnityPlayer;

    public static void init(Activity activity, UnityPlayer unityPlayer) {
        mActivity = activity;
        mUnityPlayer = unityPlayer;
    }
}
