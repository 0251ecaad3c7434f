/*
 * Pins down which AdViewBase subclass AdViewFactory.create returns for each mix of ad type, video
 * type, material URL, style.newStyle, the special flag and the presence of a MaterialCache. create
 * parses the JSON into an AdItem and passes fixed values for the other arguments. expect compares
 * the class returned and names the JSON and cache in the failure message.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.app.Activity;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.MaterialCache;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AdViewFactoryTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private AdViewBase create(String json, MaterialCache cache) throws Exception {
        // The JSON uses single quotes, which org.json's lenient parser accepts.
        AdItem item = AdItem.fromJson(new JSONObject(json));
        return AdViewFactory.create(activity, item, null, "a1", 30, 5, cache);
    }

    private void expect(Class<?> product, String json, MaterialCache cache) throws Exception {
        assertEquals(json + " cache " + cache, product, create(json, cache).getClass());
    }

    @Test
    public void picksTheProductForAdTypeAndVideoType() throws Exception {
        MaterialCache cache = new MaterialCache();
        // Video type 1 comes first: web VideoView, but type 44 needs its material url.
        expect(VideoView.class, "{'adType':5,'video':{'type':1,'url':'h5'}}", cache);
        expect(DefaultAdView.class, "{'adType':44,'video':{'type':1},'material':{'url':'m'}}", null);
        // Type 44 with video type 1 and an empty material URL yields no view at all.
        assertNull(create("{'adType':44,'video':{'type':1},'material':{'url':''}}", null));
        // A null AdItem also yields null, even with a cache.
        assertNull(AdViewFactory.create(activity, null, null, "a1", 30, 5, cache));
        // Types 5/7: the material view only with a cache and not special.
        expect(MaterialAdView.class, "{'adType':7,'video':{'type':0}}", cache);
        expect(DefaultAdView.class, "{'adType':5}", null);
        expect(DefaultAdView.class, "{'adType':5,'special':true}", cache);
        // Type 44: the interactive page; newStyle wins.
        expect(InteractiveView.class, "{'adType':44,'material':{'url':'m'}}", cache);
        // newStyle gives NewStyleInteractiveView even with no cache and no material.
        expect(NewStyleInteractiveView.class, "{'adType':44,'style':{'newStyle':true}}", null);
        // Type 45: newStyle first, then special/cache.
        expect(NewStyleTemplateAdView.class, "{'adType':45,'special':true,'style':{'newStyle':true}}", null);
        // Without a cache type 45 gives TemplateAdView, and with a cache it gives
        // TemplateMaterialAdView.
        expect(TemplateAdView.class, "{'adType':45}", null);
        expect(TemplateMaterialAdView.class, "{'adType':45}", cache);
        // Any other type: the default view.
        expect(DefaultAdView.class, "{'adType':9}", cache);
    }
}
