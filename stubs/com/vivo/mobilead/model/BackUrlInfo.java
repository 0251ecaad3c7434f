// Plain stand-in for the vivo ad SDK's BackUrlInfo.
package com.vivo.mobilead.model;

public class BackUrlInfo {

    private final String backUrl;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
    }

    public String getBackUrl() {
        return backUrl;
    }
}
