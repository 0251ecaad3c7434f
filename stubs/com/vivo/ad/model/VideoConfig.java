// Plain stand-in for the vivo ad SDK's VideoConfig.
package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VideoConfig {

    private int rewardPointTime;
    private final List<CardInfo> cardList = new ArrayList<>();

    static VideoConfig from(JSONObject json) {
        if (json == null) {
            return null;
        }
        VideoConfig config = new VideoConfig();
        config.rewardPointTime = json.optInt("rewardPointTime");
        JSONArray cards = json.optJSONArray("cards");
        for (int i = 0; cards != null && i < cards.length(); i++) {
            CardInfo card = CardInfo.from(cards.optJSONObject(i));
            if (card != null) {
                config.cardList.add(card);
            }
        }
        return config;
    }

    public List<CardInfo> getCardList() {
        return cardList;
    }

    public int getRewardPointTime() {
        return rewardPointTime;
    }
}
