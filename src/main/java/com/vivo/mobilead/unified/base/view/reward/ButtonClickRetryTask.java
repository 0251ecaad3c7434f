/*
 * Runs as a delayed task that makes the view owning the given RewardMediaListener retry playback,
 * reaching that view through the listener it keeps.
 */
package com.vivo.mobilead.unified.base.view.reward;

import com.vivo.mobilead.util.task.SafeRunnable;

class ButtonClickRetryTask extends SafeRunnable {
    final RewardMediaListener listener;

    ButtonClickRetryTask(RewardMediaListener l) {
        this.listener = l;
    }

    @Override
    public void safelyRun() {
        // Calls retryPlayback on the owning view once the card delay posted by onButtonClick has
        // passed.
        listener.owner.retryPlayback();
    }
}
