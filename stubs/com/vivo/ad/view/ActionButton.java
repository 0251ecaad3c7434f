// Plain stand-in for the vivo ad SDK's ActionButton: the ad's download/open button.
package com.vivo.ad.view;

import android.content.Context;
import android.widget.TextView;

public class ActionButton extends TextView {

    public ActionButton(Context context) {
        super(context);
    }
}
