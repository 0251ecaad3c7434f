/*
 * Routes clicks from the reward view's controls. An ActionButton source becomes a float click with
 * zero velocities whenever a callback exists, whatever the value of clickEnabled. A click on the
 * close or skip button, when clicks are enabled, becomes a direct click if AdTypeUtil marks the ad
 * as direct-click, and an area click otherwise. Clicks from any other source are ignored.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.view.View;

import com.vivo.ad.view.ActionButton;
import com.vivo.ad.view.ViewClickListener;
import com.vivo.mobilead.unified.base.callback.RewardClickListener;
import com.vivo.mobilead.util.AdTypeUtil;

class OnViewClickListener implements ViewClickListener {
    final RewardVideoAdView owner;

    OnViewClickListener(RewardVideoAdView host) {
        this.owner = host;
    }

    @Override
    public void onClick(View src, int code, int arg, int eventX, int eventY, boolean consumed) {
        if (src instanceof ActionButton && owner.adCallback != null) {
            ((RewardClickListener) owner.adCallback).onFloatClick(eventX, eventY, 0d, 0d);
            return;
        }
        if ((src == owner.closeButton || src == owner.skipButton)
                && owner.adCallback != null && owner.clickEnabled) {
            if (AdTypeUtil.isDirectClick(owner.adItem)) {
                ((RewardClickListener) owner.adCallback).onDirectClick(eventX, eventY);
            } else {
                owner.adCallback.onAreaClick(eventX, eventY);
            }
        }
    }
}
