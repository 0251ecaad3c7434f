// Plain stand-in for the vivo ad SDK's ActionHelper: logs what it handles (tag ActionHelper).
package com.vivo.mobilead.util.action;

import android.app.Activity;
import android.util.Log;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.BackUrlInfo;

public class ActionHelper {

    static final String TAG = "ActionHelper";

    public static void handle(Action action, AdItem item, Activity activity) {
        Log.d(TAG, "handle " + action.getName() + " " + (item == null ? null : item.getAdId()));
    }

    public static void bind(AdItem item, BackUrlInfo backUrlInfo) {
        Log.d(TAG, "bind " + (item == null ? null : item.getAdId()) + " " + (backUrlInfo == null ? null : backUrlInfo.getBackUrl()));
    }
}
