/*
 * Runs on the owner's behalf unless the owner is already destroyed. It inflates the controls,
 * fetches the action view and appends it to the reward view. When the action view's layout params
 * are RelativeLayout params, it first pins the view to the parent's bottom edge.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.widget.RelativeLayout;

import com.vivo.mobilead.util.task.SafeRunnable;

class AddActionViewTask extends SafeRunnable {
    final RewardVideoAdView owner;

    AddActionViewTask(RewardVideoAdView host) {
        this.owner = host;
    }

    @Override
    public void safelyRun() {
        if (owner.destroyed) {
            return;
        }
        owner.inflateControls();
        owner.actionView = owner.getActionView();
        if (owner.actionView != null) {
            if (owner.actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) owner.actionView.getLayoutParams())
                        .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            owner.rewardView.addView(owner.actionView);
        }
    }
}
