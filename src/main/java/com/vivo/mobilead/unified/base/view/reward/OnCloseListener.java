/*
 * Handles the close control by clearing dialogShowing on the owner. When a callback exists, it
 * casts that callback to RewardClickListener and reports a close click at the event coordinates.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.view.View;

import com.vivo.ad.view.ViewClickListener;
import com.vivo.mobilead.unified.base.callback.RewardClickListener;

class OnCloseListener implements ViewClickListener {
    final RewardVideoAdView owner;

    OnCloseListener(RewardVideoAdView host) {
        this.owner = host;
    }

    @Override
    public void onClick(View src, int code, int arg, int eventX, int eventY, boolean consumed) {
        owner.dialogShowing = false;
        if (owner.adCallback != null) {
            ((RewardClickListener) owner.adCallback).onCloseClick(eventX, eventY);
        }
    }
}
