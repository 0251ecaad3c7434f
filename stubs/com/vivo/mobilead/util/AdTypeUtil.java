// Plain stand-in for the vivo ad SDK's AdTypeUtil.
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;

public class AdTypeUtil {

    public static boolean isDirectClick(AdItem item) {
        return item != null && item.isDirectClick();
    }
}
