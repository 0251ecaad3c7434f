/*
 * Passes each action from the ActionListener callback to ActionHelper.handle, along with the
 * owner's ad item and its host context cast to Activity. The action is dropped without handling
 * when that context is not an Activity.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.app.Activity;

import com.vivo.mobilead.util.action.Action;
import com.vivo.mobilead.util.action.ActionHelper;
import com.vivo.mobilead.util.action.ActionListener;

class ActionCallback implements ActionListener {
    final RewardVideoAdView owner;

    ActionCallback(RewardVideoAdView host) {
        this.owner = host;
    }

    @Override
    public void onAction(Action payload) {
        if (owner.hostContext instanceof Activity) {
            ActionHelper.handle(payload, owner.adItem, (Activity) owner.hostContext);
        }
    }
}
