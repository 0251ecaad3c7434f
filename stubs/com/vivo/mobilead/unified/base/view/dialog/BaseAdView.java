// Plain stand-in for the vivo ad SDK's BaseAdView: the dialog ad view under MaterialAdView.
package com.vivo.mobilead.unified.base.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.view.ClickAreaLayout;
import com.vivo.ad.view.ViewClickListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.TaskExecutor;

import java.io.InputStream;
import java.net.URL;

public abstract class BaseAdView extends FrameLayout implements DialogController.DialogCallback {

    private static final String TAG = "BaseAdView";

    public interface PreDrawCallback {
        void onPreDraw();
    }

    public interface StateListener {
        void onStateChanged(boolean visible, boolean ready);
    }

    // Unitless scale on dp sizes (DisplayUtil.dpToPx already applies the screen density).
    protected float density;
    protected LinearLayout contentLayout;
    protected ClickAreaLayout container;
    protected MaterialVideoView materialVideo;
    protected ImageView secondaryImage;
    protected View bottomWidget;
    protected ViewClickListener clickListener;
    ViewClickListener clickHandler;

    private final DialogPreDrawListener preDrawListener;
    private PreDrawCallback preDrawCallback;
    private StateListener stateListener;
    private boolean visible, contentReady;
    private int sharePosition, shareType;
    private final int[] points = new int[4]; // down x, y, up x, y

    public BaseAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = 1f;
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        addView(contentLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        clickListener = new ViewClickListener() {
            @Override
            public void onClick(View view, int dx, int dy, int ux, int uy, boolean fromUser) {
                if (clickHandler != null) {
                    clickHandler.onClick(view, dx, dy, ux, uy, fromUser);
                }
            }
        };
        preDrawListener = new DialogPreDrawListener(this);
        // Taps outside the material container.
        setOnClickListener(new DialogClickListener(this));
    }

    protected abstract void bindAd(AdItem item, AdParams adParams);

    public abstract void release();

    public abstract void onBitmapLoaded(String url, Bitmap bitmap);

    protected abstract int[] getMinSize();

    public void bind(AdItem item, AdParams adParams) {
        bindAd(item, adParams);
        TextView share = new TextView(getContext());
        share.setText("分享");
        share.setOnClickListener(new DialogShareListener(this, item, adParams));
        addView(share, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        loadMaterial(item.getMaterial() == null ? null : item.getMaterial().getUrl());
    }

    // Reads the material image on TaskExecutor and hands it (or null) to onBitmapLoaded on the main thread.
    private void loadMaterial(final String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (!TextUtils.isEmpty(url)) {
                    try (InputStream in = new URL(url).openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (Exception e) {
                        Log.e(TAG, "material load failed: " + url, e);
                    }
                }
                final Bitmap loaded = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onBitmapLoaded(url, loaded);
                    }
                });
            }
        });
    }

    public void setClickHandler(ViewClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void setPreDrawCallback(PreDrawCallback preDrawCallback) {
        this.preDrawCallback = preDrawCallback;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setShareInfo(int position, int type) {
        sharePosition = position;
        shareType = type;
    }

    @Override
    public void onReady(DialogController controller) {
        controller.setOnShowListener(new DialogShowListener(this));
        controller.setOnDismissListener(new DialogDismissListener(this));
    }

    protected void notifyMaterialLoaded(boolean ok) {
        Log.d(TAG, "material loaded=" + ok);
        contentReady = ok;
        notifyStateChanged();
    }

    // Redraws, so the pre-draw check runs again, then tells the state listener.
    void notifyStateChanged() {
        invalidate();
        if (stateListener != null) {
            stateListener.onStateChanged(visible, contentReady);
        }
    }

    protected ClickAreaLayout createMaterialContainer() {
        return new ClickAreaLayout(getContext());
    }

    protected ImageView createImageView() {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return image;
    }

    protected ImageView createOverlayImage(AdItem item) {
        ImageView overlay = new ImageView(getContext());
        overlay.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return overlay;
    }

    protected MaterialVideoView createVideoView() {
        return new MaterialVideoView(getContext());
    }

    // The ad label at the container's bottom.
    protected View createBottomWidget(AdItem item) {
        TextView label = new TextView(getContext());
        label.setText(TextUtils.isEmpty(item.getAdMarkText()) ? "广告" : item.getAdMarkText());
        label.setTextColor(Color.WHITE);
        return label;
    }

    protected View createTitleView(AdItem item, AdParams adParams, boolean bold) {
        TextView title = new TextView(getContext());
        title.setText(item.getTitle());
        title.setSingleLine(true);
        if (bold) {
            title.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return title;
    }

    protected View createDescriptionView(AdItem item, String sourceAppend, LinearLayout.LayoutParams lp) {
        TextView desc = new TextView(getContext());
        desc.setText(item.getDesc());
        desc.setLayoutParams(lp);
        return desc;
    }

    protected LinearLayout createAppInfoLayout(AppInfo appInfo) {
        LinearLayout layout = new LinearLayout(getContext());
        TextView name = new TextView(getContext());
        name.setText(appInfo.getPackageName());
        layout.addView(name);
        return layout;
    }

    // Style 0 is light, any other dark.
    protected void applyMaterialStyle(int style) {
        contentLayout.setBackgroundColor(style == 0 ? Color.WHITE : Color.BLACK);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ClickAreaLayout.recordTouch(ev, points);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    static int getDownX(BaseAdView v) {
        return v.points[0];
    }

    static int getDownY(BaseAdView v) {
        return v.points[1];
    }

    static int getUpX(BaseAdView v) {
        return v.points[2];
    }

    static int getUpY(BaseAdView v) {
        return v.points[3];
    }

    static void setVisible(BaseAdView v, boolean visible) {
        v.visible = visible;
    }

    static boolean isVisible(BaseAdView v) {
        return v.visible;
    }

    static boolean isContentReady(BaseAdView v) {
        return v.contentReady;
    }

    static PreDrawCallback getPreDrawCallback(BaseAdView v) {
        return v.preDrawCallback;
    }

    static int getSharePosition(BaseAdView v) {
        return v.sharePosition;
    }

    static int getShareType(BaseAdView v) {
        return v.shareType;
    }
}
