/*
 * Base layout for reward ad views: subclasses implement loading, the playback lifecycle and
 * listener wiring, while this class owns an optional floating icon that they can all use. A
 * factory builds a subclass and calls load, and the host then drives pause, resume, replay and
 * destroy.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.DownloadListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.widget.FloatingIconView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.DisplayUtil;

public abstract class AdViewBase extends RelativeLayout {
    protected Context hostContext;
    private FloatingIconView floatingView;

    public AdViewBase(Context context) {
        super(context);
    }

    public abstract void init();

    public abstract void load(AdItem adItem, BackUrlInfo backUrlInfo, String adId, int maxDownTime, int forbidSkipTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy();

    /**
     * Creates the floating icon on the first visible request and afterwards only toggles its
     * visibility. adItem and downloadListener are used only at creation, so later calls with other
     * values do not rebind it.
     */
    protected void updateFloatingView(AdItem adItem, boolean isVisible, DownloadListener downloadListener) {

        if (isVisible) {
            if (floatingView == null && getContext() != null) {
                Context context = getContext();
                floatingView = new FloatingIconView(getContext());
                floatingView.bind(adItem, context);
                LayoutParams floatingViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                floatingViewParams.addRule(ALIGN_PARENT_RIGHT);
                floatingViewParams.addRule(ALIGN_PARENT_BOTTOM);
                // Style 2 sits lower, 86dp above the bottom instead of 126dp; a null item or style
                // config takes the 126dp margin.
                if (adItem != null && adItem.getStyleConfig() != null && adItem.getStyleConfig().getStyle() == 2) {
                    floatingViewParams.bottomMargin = DisplayUtil.dp2px(context, 86.0F);
                } else {
                    floatingViewParams.bottomMargin = DisplayUtil.dp2px(context, 126.0F);
                }
                floatingView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(floatingView, floatingViewParams);
                floatingView.setDownloadListener(downloadListener);
            }
            if (floatingView != null && floatingView.getVisibility() != View.VISIBLE) {
                floatingView.setVisibility(View.VISIBLE);
            }
        } else {
            if (floatingView != null && floatingView.getVisibility() != View.GONE) {
                floatingView.setVisibility(View.GONE);
            }
        }
    }

    public abstract void replay();

    public abstract void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener);

    public abstract void setMediaListener(MediaListener listener);

    /**
     * Stores the context before calling init, so init can use hostContext. init runs before the
     * subclass constructor body and its field initializers, so it must not rely on them.
     */
    public AdViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hostContext = context;
        init();
    }


}
