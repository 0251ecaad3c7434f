// Plain stand-in for the vivo ad server: the one place where a run or a test puts ads (position id -> ad JSON).
package com.vivo.mobilead.net;

import com.vivo.mobilead.unified.base.VivoAdError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AdResponses {

    public static final int NO_AD = 402114;

    private static final Map<String, JSONObject> ADS = new HashMap<>();

    public static synchronized void put(String positionId, JSONObject ad) {
        ADS.put(positionId, ad);
    }

    public static synchronized JSONObject get(String positionId) {
        return ADS.get(positionId);
    }

    public static synchronized void clear() {
        ADS.clear();
    }

    public static VivoAdError noAd() {
        return new VivoAdError(NO_AD, "no ad");
    }
}
