// Plain stand-in for the vivo ad SDK's AppInfo.
package com.vivo.ad.model;

import org.json.JSONObject;

public class AppInfo {

    private int openMode;
    private String packageName;

    static AppInfo from(JSONObject json) {
        if (json == null) {
            return null;
        }
        AppInfo info = new AppInfo();
        info.openMode = json.optInt("openMode");
        info.packageName = json.optString("packageName");
        return info;
    }

    public int getOpenMode() {
        return openMode;
    }

    public String getPackageName() {
        return packageName;
    }
}
