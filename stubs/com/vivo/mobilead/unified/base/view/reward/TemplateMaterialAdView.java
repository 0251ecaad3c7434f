// Plain stand-in for the vivo ad SDK's TemplateMaterialAdView.
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;

import com.vivo.mobilead.model.MaterialCache;

public class TemplateMaterialAdView extends MaterialAdView {

    public TemplateMaterialAdView(Context context, MaterialCache materialCache, int adType) {
        super(context, materialCache, adType);
    }
}
