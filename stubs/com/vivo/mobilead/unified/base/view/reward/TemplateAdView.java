// Plain stand-in for the vivo ad SDK's TemplateAdView.
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;

public class TemplateAdView extends RewardVideoAdView {

    public TemplateAdView(Context context) {
        super(context);
    }
}
