// Plain stand-in for the vivo ad SDK's AdCheckUtil.
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;

public class AdCheckUtil {

    public static boolean canHandleClick(AdItem item) {
        return item != null;
    }
}
