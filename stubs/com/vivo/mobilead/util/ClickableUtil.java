// Plain stand-in for the vivo ad SDK's ClickableUtil: every area of an ad is clickable.
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;

public class ClickableUtil {

    public static boolean isCardClickable(AdItem item) {
        return item != null;
    }

    public static boolean isButtonClickable(AdItem item) {
        return item != null;
    }

    public static boolean isFloatCardClickable(AdItem item) {
        return item != null;
    }

    public static boolean isVideoClickable(AdItem item) {
        return item != null;
    }

    public static boolean isEndCardClickable(AdItem item) {
        return item != null;
    }

    public static boolean isIconClickable(AdItem item) {
        return item != null;
    }

    public static boolean isOverlayClickable(AdItem item) {
        return item != null;
    }
}
