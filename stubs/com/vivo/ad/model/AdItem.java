// Plain stand-in for the vivo ad SDK's AdItem: one ad, read from the JSON put in AdResponses.
package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdItem {

    private int adType, source, forbidSkipTime, maxDownTime, clickArea;
    private String adId, requestId, positionId, token, clickUrl, title, desc, iconUrl;
    private boolean appDownload, special, directClick, appAd;
    private final List<String> imageUrls = new ArrayList<>();
    private int materialMode, appStatus, imageWidth, imageHeight;
    private String adMarkUrl, adMarkText, adTag;
    private OverlayConfig overlayConfig;
    private Video video;
    private AdMaterial material;
    private StyleConfig styleConfig;
    private AppInfo appInfo;
    private VideoConfig videoConfig;

    public static AdItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        AdItem item = new AdItem();
        item.adType = json.optInt("adType");
        item.adId = json.optString("adId");
        item.requestId = json.optString("requestId");
        item.positionId = json.optString("positionId");
        item.token = json.optString("token");
        item.source = json.optInt("source");
        item.clickUrl = json.optString("clickUrl");
        item.forbidSkipTime = json.optInt("forbidSkipTime");
        item.maxDownTime = json.optInt("maxDownTime");
        item.appDownload = json.optBoolean("appDownload");
        item.special = json.optBoolean("special");
        item.directClick = json.optBoolean("directClick");
        item.title = json.optString("title");
        item.desc = json.optString("desc");
        item.iconUrl = json.optString("iconUrl");
        JSONArray urls = json.optJSONArray("imageUrls");
        for (int i = 0; urls != null && i < urls.length(); i++) {
            item.imageUrls.add(urls.optString(i));
        }
        item.appAd = json.optBoolean("appAd");
        item.materialMode = json.optInt("materialMode", -1);
        item.appStatus = json.optInt("appStatus");
        item.imageWidth = json.optInt("imageWidth");
        item.imageHeight = json.optInt("imageHeight");
        item.adMarkUrl = json.optString("adMarkUrl");
        item.adMarkText = json.optString("adMarkText");
        item.adTag = json.optString("adTag");
        item.adLogo = json.optBoolean("adLogo");
        item.overlayConfig = OverlayConfig.from(json.optJSONObject("overlay"));
        item.video = Video.from(json.optJSONObject("video"));
        item.material = AdMaterial.from(json.optJSONObject("material"));
        item.styleConfig = StyleConfig.from(json.optJSONObject("style"));
        item.appInfo = AppInfo.from(json.optJSONObject("app"));
        item.videoConfig = VideoConfig.from(json.optJSONObject("videoConfig"));
        return item;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdId() {
        return adId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getToken() {
        return token;
    }

    public int getSource() {
        return source;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public int getForbidSkipTime() {
        return forbidSkipTime;
    }

    public int getMaxDownTime() {
        return maxDownTime;
    }

    public boolean isAppDownload() {
        return appDownload;
    }

    public boolean isSpecial() {
        return special;
    }

    public boolean isDirectClick() {
        return directClick;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public int getMaterialMode() {
        return materialMode;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getAdMarkUrl() {
        return adMarkUrl;
    }

    public String getAdMarkText() {
        return adMarkText;
    }

    public String getAdTag() {
        return adTag;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public OverlayConfig getOverlayConfig() {
        return overlayConfig;
    }

    public Video getVideo() {
        return video;
    }

    public AdMaterial getMaterial() {
        return material;
    }

    public StyleConfig getStyleConfig() {
        return styleConfig;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    // "adLogo": true gives the ad a logo bitmap (NativeResponse.getAdLogo).
    private boolean adLogo;

    public boolean hasAdLogo() {
        return adLogo;
    }
}
