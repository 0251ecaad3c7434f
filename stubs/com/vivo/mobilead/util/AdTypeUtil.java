// Plain stand-in for the vivo ad SDK's AdTypeUtil.
package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdItem;

public class AdTypeUtil {

    public static boolean shouldShowDescription(AdItem item) {
        return !TextUtils.isEmpty(item.getDesc());
    }

    public static boolean isDirectClick(AdItem item) {
        return item != null && item.isDirectClick();
    }
}
