// Plain stand-in for the vivo ad SDK's StyleConfig.
package com.vivo.ad.model;

import org.json.JSONObject;

public class StyleConfig {

    private int style;
    public boolean newStyle;

    static StyleConfig from(JSONObject json) {
        if (json == null) {
            return null;
        }
        StyleConfig config = new StyleConfig();
        config.style = json.optInt("style");
        config.newStyle = json.optBoolean("newStyle");
        return config;
    }

    public int getStyle() {
        return style;
    }
}
