/*
 * Holds the app ID, the title and description, a main activity class name, a fetch timeout, a
 * banner loop flag and the ad position IDs. The loaders read the banner, interstitial and native
 * IDs when they build their AdParams. Every field is public static and not final, so any of them
 * can be reassigned at runtime.
 */
package org.garlebex.vms.media;

/**
 * 档开发者需要切换广告可在此变更广告id
 */
public class Constants {
    /**   Unity必须设置的几个常量   **/
    public static String APP_TITLE = "世界之旅";
    public static String APP_DESC = "世界之旅";
    public static String MAIN_ACTIVITY = "com.unity3d.player.UnityPlayerNativeActivity";
    public static int FETCH_TIMEOUT = 5000;

    /**   预设广告位ID的名字   **/
    public static String APP_ID = "YOUR_APP_ID";

    public static String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";
    public static String BANNER_POSITION_ID = "YOUR_BANNER_POSITION_ID";
    public static String INTERSTITIAL_POSITION_ID = "YOUR_INTERSTITIAL_POSITION_ID";
    public static String INTERSTITIAL_VIDEO_POSITION_ID = "YOUR_INTERSTITIAL_POSITION_ID";
    public static String NATIVE_POSITION_ID = "YOUR_NATIVE_POSITION_ID";
    public static String NATIVE_ICON_POSITION_ID = "YOUR_NATIVE_POSITION_ID";
    public static String VIDEO_POSITION_ID = "YOUR_VIDEO_POSITION_ID";

    public static boolean IS_BANNER_LOOP = false;
}
