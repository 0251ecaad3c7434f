// Plain stand-in for the vivo ad SDK's NativeResponse: wraps the AdItem put for its position.
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class NativeResponse {

    private final AdItem item;
    private final NativeAdListener listener;

    public NativeResponse(AdItem item, NativeAdListener listener) {
        this.item = item;
        this.listener = listener;
    }

    public String getTitle() {
        return item.getTitle();
    }

    public String getDesc() {
        return item.getDesc();
    }

    public String getIconUrl() {
        return item.getIconUrl();
    }

    public List<String> getImgUrl() {
        return item.getImageUrls();
    }

    public int[] getImgDimensions() {
        return new int[]{item.getImageWidth(), item.getImageHeight()};
    }

    public int getMaterialMode() {
        return item.getMaterialMode();
    }

    public int getAdType() {
        return item.getAdType();
    }

    public int getAPPStatus() {
        return item.getAppStatus();
    }

    public Bitmap getAdLogo() {
        if (!item.hasAdLogo()) {
            return null;
        }
        // This stub draws a plain gray 24x12 bitmap, or gives null when the JSON had no true
        // adLogo, unlike the vivo SDK, which returns the ad's actual logo image.
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    public String getAdMarkUrl() {
        return item.getAdMarkUrl();
    }

    public String getAdMarkText() {
        return item.getAdMarkText();
    }

    public String getAdTag() {
        return item.getAdTag();
    }

    public void registerView(VivoNativeAdContainer container, View clickView) {
        registerView(container, clickView, null);
    }

    public void registerView(VivoNativeAdContainer container, View clickView, NativeVideoView videoView) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(NativeResponse.this);
            }
        };
        for (View view : new View[]{container, clickView, videoView}) {
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
        // The show is reported once the container is attached to the window.
        container.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(NativeResponse.this);
            }
        });
    }
}
