// Plain stand-in for the vivo ad SDK's ViewClickListener.
package com.vivo.ad.view;

import android.view.View;

public interface ViewClickListener {
    void onClick(View view, int downX, int downY, int upX, int upY, boolean fromUser);
}
