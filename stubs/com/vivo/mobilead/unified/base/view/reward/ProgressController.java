// Plain stand-in for the vivo ad SDK's web reward progress: the seconds left to the reward.
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

class ProgressController extends TextView {

    boolean finished;

    ProgressController(Context context) {
        super(context);
        setTextColor(Color.WHITE);
    }

    /** Sets the text total - current; visibility is left alone. */
    void updateProgress(int total, int current) {
        setText(String.valueOf(total - current));
    }

    void hide() {
        setVisibility(GONE);
    }

    void finish() {
        if (!finished) {
            finished = true;
            onFinished();
        }
    }

    /** The owner's hook, run once by finish(). */
    void onFinished() {
    }
}
