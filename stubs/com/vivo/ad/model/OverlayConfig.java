// Plain stand-in for the vivo ad SDK's overlay settings of an AdItem.
package com.vivo.ad.model;

import org.json.JSONObject;

public class OverlayConfig {

    private boolean enabled;

    static OverlayConfig from(JSONObject json) {
        if (json == null) {
            return null;
        }
        OverlayConfig config = new OverlayConfig();
        config.enabled = json.optBoolean("enabled");
        return config;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
