/*
 * Turns a ViewClickListener event into an area click at the event's own coordinates. This happens
 * only when a callback exists and the owner's clickEnabled flag is true.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.view.View;

import com.vivo.ad.view.ViewClickListener;

class OnPositionListener implements ViewClickListener {
    final RewardVideoAdView owner;

    OnPositionListener(RewardVideoAdView host) {
        this.owner = host;
    }

    @Override
    public void onClick(View src, int code, int arg, int eventX, int eventY, boolean consumed) {
        if (owner.adCallback != null && owner.clickEnabled) {
            owner.adCallback.onAreaClick(eventX, eventY);
        }
    }
}
