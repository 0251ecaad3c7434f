// Plain stand-in for the vivo ad SDK's ReportUtil: each report logs its name and arguments (tag ReportUtil).
package com.vivo.mobilead.util;

import android.util.Log;

import com.vivo.ad.model.AdItem;

import java.util.Arrays;
import java.util.List;

public class ReportUtil {

    static final String TAG = "ReportUtil";

    private static void log(String name, Object... args) {
        Log.d(TAG, name + " " + Arrays.toString(args));
    }

    private static String id(AdItem item) {
        return item == null ? null : item.getAdId();
    }

    public static void reportVideoPlay(String adSource, String posId, String adId, String netChangeLog, int complete,
                                       String progress, String trackId, String waterMark, List<String> urls) {
        log("reportVideoPlay", adSource, posId, adId, netChangeLog, complete, progress, trackId, waterMark, urls);
    }

    public static void reportLoadResult(AdItem item, String adType, String posId, String reqType, int result, int code) {
        log("reportLoadResult", id(item), adType, posId, reqType, result, code);
    }

    public static void reportVideoClose(AdItem item, String sourceId) {
        log("reportVideoClose", id(item), sourceId);
    }

    public static void reportVideoStart(AdItem item, String sourceId, String sourceTag, String playerType) {
        log("reportVideoStart", id(item), sourceId, sourceTag, playerType);
    }

    public static void reportVideoStart(String adType, String source, String token, String reqId, String posId,
                                        int playType, boolean autoPlay) {
        log("reportVideoStart", adType, source, token, reqId, posId, playType, autoPlay);
    }

    public static void reportVideoError(AdItem item, int code, String sourceId, String sourceTag) {
        log("reportVideoError", id(item), code, sourceId, sourceTag);
    }

    public static void reportFirstFrame(AdItem item, String sourceId, String sourceTag, String playerType, long cost) {
        log("reportFirstFrame", id(item), sourceId, sourceTag, playerType, cost);
    }
}
