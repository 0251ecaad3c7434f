/*
 * Picks the reward ad view for an ad item and loads it. Video items of type 1 go to a video view,
 * or for ad type 44 to the default view when the material has a URL. Other items are chosen by ad
 * type, special flag, style config and whether a material cache is given. The chosen view is
 * loaded with the same arguments before it is returned, and null comes back only for a null item
 * or a type 44 video with no material URL.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.MaterialCache;
import com.vivo.mobilead.util.AdItemUtil;

public class AdViewFactory {

    public static AdViewBase create(Context context, AdItem adItem, BackUrlInfo backUrlInfo, String adId, int maxDownTime, int forbidSkipTime, MaterialCache materialCache) {
        AdViewBase adViewBase = null;

        if (adItem == null) {

            return null;
        }

        final int adType = adItem.getAdType();

        if (adItem.getVideo() != null && adItem.getVideo().getType() == 1) {
            if (adType == 44) {
                AdMaterial adMaterial = adItem.getMaterial();

                if (adMaterial == null || TextUtils.isEmpty(adMaterial.getUrl())) {
                    return null;
                }

                adViewBase = new DefaultAdView(context);

            } else {
                adViewBase = new VideoView(context);
            }
        }

        // fall back to the layout chosen by ad type
        if (adViewBase == null) {

            // For types 5, 7 and 45, a special item or a missing cache forces the plain views,
            // since only the material views take the cache.
            boolean isSpec = AdItemUtil.isSpecial(adItem);

            if (adType == 5 || adType == 7) {
                if (isSpec || materialCache == null) {
                    adViewBase = new DefaultAdView(context);

                } else {
                    adViewBase = new MaterialAdView(context, materialCache, adType);
                }
            } else {
                if (adType == 44) {
                    if (adItem.getStyleConfig() != null && adItem.getStyleConfig().newStyle) {
                        adViewBase = new NewStyleInteractiveView(context);
                    } else {
                        adViewBase = new InteractiveView(context);
                    }

                } else if (adType == 45) {
                    if (adItem.getStyleConfig() != null && adItem.getStyleConfig().newStyle) {
                        adViewBase = new NewStyleTemplateAdView(context);
                    } else if (isSpec || materialCache == null) {
                        adViewBase = new TemplateAdView(context);

                    } else {
                        // For example, type 45 with no new style, not special and a cache given
                        // ends here.
                        adViewBase = new TemplateMaterialAdView(context, materialCache, adType);
                    }

                }
                // Types other than 5, 7, 44 and 45 end here, so a view is always set before load.
                if (adViewBase == null) {

                    adViewBase = new DefaultAdView(context);
                }
            }

        }


        adViewBase.load(adItem, backUrlInfo, adId, maxDownTime, forbidSkipTime);

        return adViewBase;
    }

}
