// Plain stand-in for the vivo ad SDK's CardInfo.
package com.vivo.ad.model;

import org.json.JSONObject;

public class CardInfo {

    private int type, delay;

    static CardInfo from(JSONObject json) {
        if (json == null) {
            return null;
        }
        CardInfo card = new CardInfo();
        card.type = json.optInt("type");
        card.delay = json.optInt("delay");
        return card;
    }

    public int getType() {
        return type;
    }

    public int getDelay() {
        return delay;
    }
}
