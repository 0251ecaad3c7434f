/*
 * Forwards each slide gesture to the owner's callback as a slide click at the event coordinates.
 * It passes zero for both double arguments and ignores startX and startY.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.view.View;

import com.vivo.ad.view.SlideListener;

class OnSlideListener extends SlideListener {
    final RewardVideoAdView owner;

    OnSlideListener(RewardVideoAdView host) {
        this.owner = host;
    }

    @Override
    public void onSlide(View view, int slideState, int slideType, int eventX, int eventY, double startX, double startY, boolean consumed) {
        if (owner.adCallback != null) {
            owner.adCallback.onSlideClick(eventX, eventY, 0d, 0d);
        }
    }
}
