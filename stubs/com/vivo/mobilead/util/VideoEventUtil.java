// Plain stand-in for the vivo ad SDK's VideoEventUtil: logs the event (tag ReportUtil).
package com.vivo.mobilead.util;

import android.util.Log;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.event.VideoEvent;

public class VideoEventUtil {

    public static void report(AdItem item, VideoEvent event, String sourceId) {
        Log.d("ReportUtil", "videoEvent " + event + " " + (item == null ? null : item.getAdId()) + " " + sourceId);
    }
}
