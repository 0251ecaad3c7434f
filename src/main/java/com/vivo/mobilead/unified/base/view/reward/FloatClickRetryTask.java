package com.vivo.mobilead.unified.base.view.reward;

import com.vivo.mobilead.util.task.SafeRunnable;

class DelayedFinishTaskA extends SafeRunnable {
    final RewardMediaListener listener;

    DelayedFinishTaskA(RewardMediaListener l) {
        this.listener = l;
    }

    @Override
    public void safelyRun() {
        // Calls retryPlayback on the owning view once the card delay posted by onFloatClick has
        // passed.
        listener.owner.retryPlayback();
    }
}
