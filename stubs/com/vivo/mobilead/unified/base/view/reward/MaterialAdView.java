// Plain stand-in for the vivo ad SDK's reward MaterialAdView (the reward video with a cached material).
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;

import com.vivo.mobilead.model.MaterialCache;

public class MaterialAdView extends RewardVideoAdView {

    // Set after init() has run in the super constructor; init() leaves it alone.
    final MaterialCache materialCache;

    public MaterialAdView(Context context, MaterialCache materialCache, int adType) {
        super(context);
        this.materialCache = materialCache;
    }
}
