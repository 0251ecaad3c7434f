// Plain stand-in for the vivo ad SDK's AdMaterial.
package com.vivo.ad.model;

import org.json.JSONObject;

public class AdMaterial {

    private String url;
    private int type, style;

    static AdMaterial from(JSONObject json) {
        if (json == null) {
            return null;
        }
        AdMaterial material = new AdMaterial();
        material.url = json.optString("url");
        material.type = json.optInt("type");
        material.style = json.optInt("style");
        return material;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public int getStyle() {
        return style;
    }
}
