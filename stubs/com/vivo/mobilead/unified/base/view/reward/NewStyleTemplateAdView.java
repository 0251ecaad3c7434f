// Plain stand-in for the vivo ad SDK's NewStyleTemplateAdView.
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;

public class NewStyleTemplateAdView extends TemplateAdView {

    public NewStyleTemplateAdView(Context context) {
        super(context);
    }
}
