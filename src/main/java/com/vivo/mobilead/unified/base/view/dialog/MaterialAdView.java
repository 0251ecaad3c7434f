/*
 * Builds a dialog ad that shows one material, either a video or an image, in a container sized
 * from density, followed by a title, an optional description and an optional app info row. bindAd
 * fills the inherited container, contentLayout, materialVideo and secondaryImage fields.
 * onBitmapLoaded then uses those fields: it fills the image views, and it adds a blurred copy of
 * the bitmap behind them. It reports the outcome through notifyMaterialLoaded, so bindAd must run
 * before bitmaps arrive for the image and blur to attach.
 */
package com.vivo.mobilead.unified.base.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.AdDataUtil;
import com.vivo.mobilead.util.AdTypeUtil;
import com.vivo.mobilead.util.BitmapUtil;
import com.vivo.mobilead.util.DisplayUtil;

public class MaterialAdView extends BaseAdView {

    private ImageView materialImage;

    /**
     * Chains through the two-argument constructor to the three-argument one with a null
     * AttributeSet and default style 0.
     */
    public MaterialAdView(Context context) {
        this(context, null);
    }

    @Override
    protected void bindAd(AdItem item, AdParams adParams) {
        // Falls back to an empty string when adParams is null; the video bind call below repeats
        // this same fallback inline.
        String sourceAppend = adParams == null ? "" : adParams.getSourceAppend();

        // The container is added to contentLayout first, so it sits above the title and
        // description added later in this method.
        container = createMaterialContainer();
        contentLayout.addView(container, new LinearLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));

        if (AdDataUtil.getMaterialType(item) == 4) { //视频
            materialVideo = createVideoView();
            container.addView(materialVideo, new LinearLayout.LayoutParams(materialVideo.getLayoutParams()));
            materialVideo.bind(item, adParams == null ? "" : adParams.getSourceAppend(), "4");
            container.setClickArea(5);
            container.setOnADWidgetClickListener(clickListener);
            container.setTag(7);

            // In the video branch the overlay is handed to the video view rather than added to the
            // container, and it gets a fixed color drawable instead of a bitmap.
            if(item.getOverlayConfig() != null && item.getOverlayConfig().isEnabled()) {
                secondaryImage = createOverlayImage(item);
                secondaryImage.setImageDrawable(new ColorDrawable(0x66333333));
                materialVideo.setOverlayImage(secondaryImage);
            }
        } else {
            // Only this branch sets materialImage, so onBitmapLoaded fills images only for
            // non-video material.
            materialImage = createImageView();
            container.addView(materialImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            container.setClickArea(1);
            container.setOnADWidgetClickListener(clickListener);
            container.setTag(8);

            // This overlay is added after the image, so it draws above it; onBitmapLoaded later
            // gives it the same bitmap.
            if(item.getOverlayConfig() != null && item.getOverlayConfig().isEnabled()) {
                secondaryImage = createOverlayImage(item);
                container.addView(secondaryImage);
            }
        }

        // createBottomWidget may return null, in which case no bottom widget is added.
        bottomWidget = createBottomWidget(item);
        if (bottomWidget != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            container.addView(bottomWidget, lp);
        }

        // The title height is 26 sp, and its top margin is 8 dp scaled again by density.
        LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.spToPx(getContext(), 26));
        titleLayout.setMargins(0, DisplayUtil.dpToPx(getContext(), 8 * density), 0, 0);
        contentLayout.addView(createTitleView(item, adParams, true), titleLayout);

        if(AdTypeUtil.shouldShowDescription(item)) {
            LinearLayout.LayoutParams descLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            descLayout.topMargin = DisplayUtil.dpToPx(getContext(), 5 * density);
            contentLayout.addView(createDescriptionView(item, sourceAppend, descLayout));
        }

        // The app info row needs both an app ad and non-null app info.
        if (item.isAppAd() && item.getAppInfo() != null) { // AppAdInfo
            LinearLayout infoLayout = createAppInfoLayout(item.getAppInfo());
            contentLayout.addView(infoLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(getContext(), 16)));
        }

        // The material style is applied last, after every child view exists.
        applyMaterialStyle(AdDataUtil.getMaterialStyle(item));
    }

    public MaterialAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void release() {
    }

    @Override
    public void onBitmapLoaded(String picUrl, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {

            if (materialImage != null) {
                materialImage.setImageBitmap(bitmap);
                if (secondaryImage != null) {
                    secondaryImage.setImageBitmap(bitmap);
                }
            }

            //高斯模糊背景
            Bitmap cutBitmap = BitmapUtil.scale(bitmap, getMaterialContainerWidth() / 3,
                    getMaterialContainerHeight() / 3);
            // The blur runs on a copy scaled to a third of the container size using integer
            // division, so a 999 by 1776 px container yields a 333 by 592 bitmap.
            BitmapUtil.blur(cutBitmap, 3, 50, new BitmapUtil.BlurCallback() {
                @Override
                public void onBlurred(Bitmap blurBitmap) {
                    if (container != null) {
                        ImageView blurImage = new ImageView(getContext());
                        blurImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        blurImage.setImageBitmap(blurBitmap);
                        // Inserting at index 0 places the blur behind the material and the
                        // overlay.
                        container.addView(blurImage, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT));
                    }
                    // Success is reported even when the container is null and no blur view was
                    // added.
                    notifyMaterialLoaded(true);
                }

                @Override
                public void onFailed() {
                    // A failed blur still counts as a loaded material, because the bitmap itself
                    // was valid.
                    notifyMaterialLoaded(true);
                }
            });
        } else {
            // A null or recycled bitmap is the only case reported as a failure.
            notifyMaterialLoaded(false);
        }
    }

    protected int getMaterialContainerWidth() {
        return DisplayUtil.dpToPx(getContext(), 333.33f * density);
    }

    /**
     * Together with the width this gives a 333.33 : 592.59 ratio, which is 0.5625, or 9:16
     * portrait.
     */
    protected int getMaterialContainerHeight() {
        return DisplayUtil.dpToPx(getContext(), 592.59f * density);
    }

    @Override
    protected int[] getMinSize() {
        return new int[]{131, 292};
    }
}
