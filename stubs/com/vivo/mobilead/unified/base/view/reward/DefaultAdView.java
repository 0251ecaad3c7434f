// Plain stand-in for the vivo ad SDK's DefaultAdView.
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;

public class DefaultAdView extends RewardVideoAdView {

    public DefaultAdView(Context context) {
        super(context);
    }
}
