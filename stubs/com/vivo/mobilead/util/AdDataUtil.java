// Plain stand-in for the vivo ad SDK's AdDataUtil: reads the ad's material fields.
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;

public class AdDataUtil {

    // 4 is a video material; -1 when the ad has none.
    public static int getMaterialType(AdItem item) {
        return item.getMaterial() == null ? -1 : item.getMaterial().getType();
    }

    public static int getMaterialStyle(AdItem item) {
        return item.getMaterial() == null ? 0 : item.getMaterial().getStyle();
    }
}
