// Plain stand-in for the vivo ad SDK's NewStyleInteractiveView.
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;

public class NewStyleInteractiveView extends InteractiveView {

    public NewStyleInteractiveView(Context context) {
        super(context);
    }
}
