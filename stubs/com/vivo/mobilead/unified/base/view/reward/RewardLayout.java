// Plain stand-in for the vivo ad SDK's reward layer over the video: the countdown to the reward and its tip.
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RewardLayout extends RelativeLayout {

    final TextView countdown, tip;

    RewardLayout(Context context) {
        super(context);
        countdown = new TextView(context);
        countdown.setTextColor(Color.WHITE);
        countdown.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(countdown, lp);
        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setText("Keep watching to get the reward");
        tip.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(tip, lp);
    }

    void showCountdown() {
        countdown.setVisibility(View.VISIBLE);
    }

    void hideCountdown() {
        countdown.setVisibility(View.GONE);
        tip.setVisibility(View.GONE);
    }

    /** Shows the seconds left: total - currentSec. */
    void updateCountdown(int total, int currentSec) {
        countdown.setText(String.valueOf(total - currentSec));
    }

    void showRewardTip() {
        tip.setVisibility(View.VISIBLE);
    }
}
