// Plain stand-in for the vivo ad SDK's MaterialVideoView: the dialog ad's video material.
package com.vivo.mobilead.unified.base.view.dialog;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.vivo.ad.model.AdItem;

public class MaterialVideoView extends FrameLayout {

    private final VideoView videoView;

    public MaterialVideoView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bind(AdItem item, String sourceAppend, String adType) {
        String url = item.getVideo() == null ? null : item.getVideo().getUrl();
        Log.d("MaterialVideoView", "bind adType=" + adType + " video=" + url + " src=" + sourceAppend);
        if (url != null && !url.isEmpty()) {
            videoView.setVideoPath(url);
            videoView.start();
        }
    }

    // The overlay lies over the video.
    public void setOverlayImage(ImageView overlay) {
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
