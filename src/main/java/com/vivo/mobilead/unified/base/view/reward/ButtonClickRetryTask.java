package com.vivo.mobilead.unified.base.view.reward;

import com.vivo.mobilead.util.task.SafeRunnable;

class DelayedFinishTaskB extends SafeRunnable {
    final RewardMediaListener listener;

    DelayedFinishTaskB(RewardMediaListener l) {
        this.listener = l;
    }

    @Override
    public void safelyRun() {
        // Calls retryPlayback on the owning view once the card delay posted by onButtonClick has
        // passed.
        listener.owner.retryPlayback();
    }
}
