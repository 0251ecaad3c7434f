// Plain stand-in for the vivo ad SDK's video of an AdItem.
package com.vivo.ad.model;

import org.json.JSONObject;

public class Video {

    private int type, duration, width, height;
    private String url;

    static Video from(JSONObject json) {
        if (json == null) {
            return null;
        }
        Video video = new Video();
        video.type = json.optInt("type");
        video.url = json.optString("url");
        video.duration = json.optInt("duration");
        video.width = json.optInt("width");
        video.height = json.optInt("height");
        return video;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
