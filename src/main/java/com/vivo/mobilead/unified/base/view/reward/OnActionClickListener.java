/*
 * Reports a plain view click as an area click at the owner's last recorded touch position. This
 * happens only when a callback is set and clickEnabled is true.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.view.View;

class OnActionClickListener implements View.OnClickListener {
    final RewardVideoAdView owner;

    OnActionClickListener(RewardVideoAdView host) {
        this.owner = host;
    }

    @Override
    public void onClick(View v) {
        if (owner.adCallback != null && owner.clickEnabled) {
            owner.adCallback.onAreaClick(owner.lastX, owner.lastY);
        }
    }
}
