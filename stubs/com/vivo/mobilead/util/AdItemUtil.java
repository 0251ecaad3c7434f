// Plain stand-in for the vivo ad SDK's AdItemUtil.
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;

public class AdItemUtil {

    public static boolean isSpecial(AdItem item) {
        return item != null && item.isSpecial();
    }
}
