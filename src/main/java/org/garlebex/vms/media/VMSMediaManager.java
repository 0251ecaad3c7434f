/*
 * Creates one instance of each ad loader for an activity in initLoader and keeps them in static
 * fields, so the game's static calls below reach the same loaders. getDrawableResourceId uses a
 * separate context stored by initContext. Each of those two init methods must run before the
 * members that read its field, or they throw NullPointerException.
 */
package org.garlebex.vms.media;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the ad loaders of the game activity.
 */
public class VMSMediaManager {

    public static BannerLoader bannerLoader;
    public static InterstitialLoader interstitialLoader;
    public static NativeExpressLoader nativeExpressLoader;
    public static NativeIconLoader nativeIconLoader;
    public static VideoLoader videoLoader;
    private static Context mContext;

    /**
     * A second call replaces every loader with new ones initialised for the new activity; the old
     * loaders are no longer reachable from here.
     */
    public static void initLoader(Activity activity) {
        bannerLoader = new BannerLoader();
        bannerLoader.init(activity);
        interstitialLoader = new InterstitialLoader();
        interstitialLoader.init(activity);
        nativeExpressLoader = new NativeExpressLoader();
        nativeExpressLoader.init(activity);
        nativeIconLoader = new NativeIconLoader();
        nativeIconLoader.init(activity);
        videoLoader = new VideoLoader();
        videoLoader.init(activity);
    }

    public static void initContext(Context context) {
        mContext = context;
    }

    public static int getDrawableResourceId(String name) {
        // Gives 0 when the package has no drawable of that name.
        return mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
    }

    // Entry points for the game's scripts, one for each loader call; initLoader must have run.
    public static void showBanner(boolean isTop) {
        // The isTop flag is passed through unchanged; where the banner goes is decided by
        // BannerLoader.
        bannerLoader.load(isTop);
    }

    public static void hideBanner() {
        bannerLoader.hide();
    }

    public static void showInterstitial() {
        interstitialLoader.load();
    }

    public static void showNativeExpress() {
        nativeExpressLoader.load();
    }

    public static void hideNativeExpress() {
        nativeExpressLoader.hide();
    }

    public static void showNative() {
        nativeIconLoader.load();
    }

    public static void hideNative() {
        nativeIconLoader.hide();
    }

    public static void playVideo() {
        // Playback goes through tryPlay, which RewardVideoTest shows either shows the reward view
        // or sends the game the fail message.
        videoLoader.tryPlay();
    }
}
