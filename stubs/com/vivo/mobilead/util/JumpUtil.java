// Plain stand-in for the vivo ad SDK's JumpUtil: a click jump that an interceptor may take over.
package com.vivo.mobilead.util;

import android.content.Context;
import android.util.Log;

import com.vivo.ad.model.AdItem;

public class JumpUtil {

    public interface ClickInterceptor {
        boolean intercept(AdItem ad, boolean autoPlay);
    }

    // Global: the last view loaded wins.
    private static ClickInterceptor interceptor;

    public static void setClickInterceptor(ClickInterceptor clickInterceptor) {
        interceptor = clickInterceptor;
    }

    /** 0 when the interceptor took the click, else 1 after the jump. */
    public static int jump(Context context, AdItem item, boolean clickable, boolean autoPlay, String sourceId,
                           String sourceTag, int sourceType, int clickType, int sourceIndex, Object cfg) {
        ClickInterceptor current = interceptor;
        if (current != null && current.intercept(item, autoPlay)) {
            return 0;
        }
        Log.d("JumpUtil", "jump " + (item == null ? null : item.getAdId()) + " clickable " + clickable
                + " type " + clickType + " source " + sourceId);
        return 1;
    }
}
