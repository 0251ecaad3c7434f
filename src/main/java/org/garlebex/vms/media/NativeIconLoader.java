/*
 * Loads one native ad through the vivo SDK and lays it over a host activity's window. init must
 * run first: it stores the activity, prepares resource lookup, builds the 1000-pixel container
 * params and the ad params. load then creates the SDK ad on the UI thread. When the listener gets
 * a response, its material mode picks a layout builder, which inflates a container, fills in its
 * text, images and ad mark, and registers views with the response. The built view is then put, on
 * the UI thread, into a host layout attached to the decor view, and each close button's hide takes
 * that layout down again.
 */
package org.garlebex.vms.media;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

import org.garlebex.data.DataUploader;
import org.garlebex.sharp.ILBridge;
import org.garlebex.util.ResourceUtils;

public class NativeIconLoader {
    /**
     * Built once by initAdParams from the position id and reused by every later load.
     */
    private NativeAdParams adParams;
    /**
     * Replaced by each load call, so only the newest SDK ad object is kept.
     */
    private VivoNativeAd vivoNativeAd;
    /**
     * Holds the first entry of the most recent loaded list; the show methods receive it as a
     * parameter too.
     */
    private NativeResponse nativeResponse;
    /**
     * Looked up in setHostLayout; each new ad view replaces whatever this frame held before.
     */
    private FrameLayout nativeContainer;
    /**
     * Non-null exactly while the host layout is attached to the decor view; hide and setHostLayout
     * both rely on this.
     */
    private LinearLayout rootContainer;
    private Activity mHost;

    /**
     * Assigned only by showVideo when a video ad is built.
     */
    private NativeVideoView videoView;

    /**
     * A pixel width, because LinearLayout.LayoutParams takes pixels; every ad is shown 1000 px
     * wide whatever the screen density.
     */
    private int adWidth = 1000;
    /**
     * Built in init and null until then, so setHostLayout must not run before init.
     */
    LinearLayout.LayoutParams layoutParams;

    private NativeAdListener nativeAdListener = new NativeAdListener() {
        @Override
        public void onADLoaded(List<NativeResponse> list) {
            // A null list, an empty list or a null first entry leaves the current ad on screen and
            // shows nothing new.
            if (list != null && list.size() > 0 && list.get(0) != null) {
                nativeResponse = list.get(0);
                Log.i("VMS_MEDIA","onADLoaded："+nativeResponse.getMaterialMode());
                // Cleared first so that a mode matching none of the branches below leaves it null,
                // and the null check then skips showing anything.
                adRootView = null;
                if(nativeResponse!=null){

                    // Each mode is a distinct value, so at most one of these independent checks
                    // builds a view.
                    if (nativeResponse.getMaterialMode() == 4) {
                        Log.i("VMS_MEDIA","原生视频，可自行控制是否自动播放");
                        adRootView = showVideo(nativeResponse);
                    }

                    if (nativeResponse.getMaterialMode() == 1) {
                        Log.i("VMS_MEDIA","组图样式");
                        adRootView = showMultiImageAd(nativeResponse);

                    }

                    if (nativeResponse.getMaterialMode() == 2) {
                        Log.i("VMS_MEDIA","大图样式");
                        adRootView = showLargeImageAd(nativeResponse);

                    }

                    if (nativeResponse.getMaterialMode() == 3) {
                        Log.i("VMS_MEDIA","小图样式");
                        adRootView = showTinyImageAd(nativeResponse);

                    }
                    
                    // An unrecognised mode (-1) falls back to the tiny-image layout, which loads
                    // an image only when the response carries one.
                    if (nativeResponse.getMaterialMode() == -1) {
                        Log.i("VMS_MEDIA","无法识别样式");
                        adRootView = showTinyImageAd(nativeResponse);
                    }

                    // Window changes must run on the UI thread. setHostLayout runs first so
                    // nativeContainer exists. removeAllViews swaps out an earlier ad, and the show
                    // event is reported only after the new view is added.
                    if(adRootView!=null){
                        mHost.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setHostLayout();
                                nativeContainer.removeAllViews();
                                nativeContainer.addView(adRootView);
                                ILBridge.dataUploadAd(DataUploader.AD_TYPE_INTERSTITIAL_NATIVE,
                                        DataUploader.AD_EVT_SHOW);
                            }
                        });
                    }
                }
            }


        }

        // Failure is only logged; no layout is attached and no event is reported.
        @Override
        public void onNoAD(AdError adError) {
            Log.e("VMS_MEDIA","onNoAD:"+adError);
        }

        @Override
        public void onAdShow(NativeResponse nativeResponse) {
            Log.i("VMS_MEDIA","onAdShow");
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
            Log.i("VMS_MEDIA","onClick");
        }
    };

    /**
     * Converts using the display density and truncates toward zero: 2 dp at density 3.0 gives 6
     * px, and 2 dp at density 1.5 gives 3 px.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    View adRootView = null;
    /**
     * Fills the ad mark in order of precedence: the logo bitmap, then the mark URL loaded by
     * Picasso, then the mark text, then the ad tag, then a fixed default label. Whichever is
     * chosen, exactly one of the image and text views stays visible.
     */
    private void renderAdLogoAndTag(NativeResponse nativeResponse, View adRootView) {
        ImageView adMarkIv = (ImageView) adRootView.findViewById(ResourceUtils.getResourceId("iv_ad_mark_logo"));
        TextView adMarkTv = (TextView) adRootView.findViewById(ResourceUtils.getResourceId("tv_ad_mark_text"));
        // For example, a response with no logo bitmap and an empty mark URL but a tag set shows
        // the tag as text and hides the image view.
        if (nativeResponse.getAdLogo() != null) {
            //优先取Bitmap
            adMarkIv.setVisibility(View.VISIBLE);
            adMarkTv.setVisibility(View.GONE);
            adMarkIv.setImageBitmap(nativeResponse.getAdLogo());
        } else if (!TextUtils.isEmpty(nativeResponse.getAdMarkUrl())) {
            adMarkIv.setVisibility(View.VISIBLE);
            adMarkTv.setVisibility(View.GONE);
            Picasso.with(mHost)
                    .load(nativeResponse.getAdMarkUrl())
                    .into(adMarkIv);
        } else {
            String textMark;
            if (!TextUtils.isEmpty(nativeResponse.getAdMarkText())) {
                textMark = nativeResponse.getAdMarkText();
            } else {
                if (!TextUtils.isEmpty(nativeResponse.getAdTag())) {
                    textMark = nativeResponse.getAdTag();
                } else {
                    //默认兜底
                    textMark = "广告";
                }
            }

            adMarkTv.setVisibility(View.VISIBLE);
            adMarkIv.setVisibility(View.GONE);
            adMarkTv.setText(textMark);
        }
    }

    private void setButton(NativeResponse nativeResponse, Button button) {
        //根据APP状态设置按钮背景
        Log.i("VMS_MEDIA","按钮状态1："+ nativeResponse.getAPPStatus());
        // Status 0 gets the install background, 1 the open background, and any other value the
        // detail background. Drawables are found by name through VMSMediaManager.
        switch (nativeResponse.getAPPStatus()) {
            case 0:
                button.setBackgroundResource(VMSMediaManager.getDrawableResourceId("bg_install_btn"));
                break;
            case 1:
                button.setBackgroundResource(VMSMediaManager.getDrawableResourceId("bg_open_btn"));
                break;
            default:
                button.setBackgroundResource(VMSMediaManager.getDrawableResourceId("bg_detail_btn"));
                Log.i("VMS_MEDIA","按钮状态未知更换图片");
                break;
        }

    }

    private void setLayout() {
    }

    private void setHostLayout() {
        // One host layout at a time: hide clears rootContainer when it takes the layout down.
        if (rootContainer != null) {
            return;
        }
        // Passing the decor view as the root attaches the inflated layout to the window. That is
        // why both containers can be found through the activity afterwards.
        LayoutInflater.from(mHost).inflate(
                ResourceUtils.getResourceLayout("activity_native"), getDecorView());

        rootContainer = (LinearLayout) mHost.findViewById(
                ResourceUtils.getResourceId("root_container"));

        nativeContainer = (FrameLayout) mHost.findViewById(
                ResourceUtils.getResourceId("native_container"));
        // Applies the 1000-pixel, wrap-height, centred params from init to the frame that will
        // hold the ad.
        nativeContainer.setLayoutParams(layoutParams);

    }

    /**
     * Builds the large-image layout. The icon and texts are filled at once, but the main image is
     * sized and loaded only after the first layout pass, when its measured width is known. The
     * install button is registered with the response.
     */
    private View showLargeImageAd(final NativeResponse nativeResponse){
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mHost)
                .inflate(ResourceUtils.getResourceLayout("layout_stream_large_image"), null);

        ImageView imageIv = (ImageView) adView.findViewById(
                ResourceUtils.getResourceId("iv_image")
        );
        ImageView imageIvIcon = (ImageView) adView.findViewById(
                ResourceUtils.getResourceId("iv_icon")
        );
        LinearLayout llAppInfo = (LinearLayout) adView.findViewById(
                ResourceUtils.getResourceId("ll_app_info")
        );
        TextView tvAppTitle = (TextView) adView.findViewById(
                ResourceUtils.getResourceId("tv_app_title")
        );
        Button btnInstall = (Button) adView.findViewById(
                ResourceUtils.getResourceId("btn_install")
        );
        TextView tvTitle = (TextView) adView.findViewById(
                ResourceUtils.getResourceId("tv_title")
        );
        Button closeButton = (Button) adView.findViewById(
                ResourceUtils.getResourceId("btn_close")
        );
        // The close button removes the whole host layout, not just this ad view.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

        //获取图片宽高
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so it runs only once. API 16 and later use
                // removeOnGlobalLayoutListener; older versions use the deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                Log.i("VMS_MEDIA","大图3");
                int width = nativeResponse.getImgDimensions()[0];
                int height = nativeResponse.getImgDimensions()[1];
                // Keeps the image's aspect ratio at the measured width: 1000 px wide with 600x300
                // dimensions gives 1000 / 600 * 300 = 500 px high. Float division avoids
                // truncating the ratio to zero.
                int realHeight = Math.round((float) imageIv.getMeasuredWidth() / width * height);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageIv.getLayoutParams();
                params.height = realHeight;
                imageIv.setLayoutParams(params);


                // The image is requested only after its height is set, and only when the response
                // carries at least one URL.
                if (!nativeResponse.getImgUrl().isEmpty()) {
                    Picasso.with(mHost)
                            .load(nativeResponse.getImgUrl().get(0)).noFade()
                            .into(imageIv);
                }


            }
        });


        //图片加载
        if (!TextUtils.isEmpty(nativeResponse.getIconUrl())) {
            Picasso.with(mHost)
                    .load(nativeResponse.getIconUrl())
                    .into(imageIvIcon);
        }

        //信息流判断模版类型
        if (nativeResponse.getAdType() == 1) {//非应用类广告
            // Type 1 hides the app info row and puts the title in the plain title view. Other
            // types put it in the app title, and type 8 also hides the install button instead of
            // styling it.
            llAppInfo.setVisibility(View.GONE);
            Log.i("VMS_MEDIA","tvTitle:"+nativeResponse.getTitle());
            tvTitle.setText(nativeResponse.getTitle());
        } else {//应用类广告
            Log.i("VMS_MEDIA","title:"+nativeResponse.getTitle());
            tvAppTitle.setText(nativeResponse.getTitle());

            if (nativeResponse.getAdType() == 8) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(nativeResponse, btnInstall);
            }

        }

        //展示广告图标
        renderAdLogoAndTag(nativeResponse, adView);
        // Hands the container and the install button to the response.
        nativeResponse.registerView(adView, btnInstall);
        return adView;
    }

    /**
     * Builds the three-image layout. Its global layout listener splits the row's measured width
     * into three equal cells and loads one URL into each, so the response is expected to carry at
     * least three image URLs.
     */
    private View showMultiImageAd(final NativeResponse nativeResponse){
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mHost)
                .inflate(ResourceUtils.getResourceLayout("layout_stream_multi_image"), null);

        LinearLayout llMultiImage = (LinearLayout) adView.findViewById(
                ResourceUtils.getResourceId("ll_multi_image")
        );
        ImageView imageIv = (ImageView) adView.findViewById(
                ResourceUtils.getResourceId("iv_image")
        );
        ImageView imageIv1 = (ImageView) adView.findViewById(
                ResourceUtils.getResourceId("iv_image1")
        );
        ImageView imageIv2 = (ImageView) adView.findViewById(
                ResourceUtils.getResourceId("iv_image2")
        );
        LinearLayout llAppInfo = (LinearLayout) adView.findViewById(
                ResourceUtils.getResourceId("ll_app_info")
        );
        TextView tvAppTitle = (TextView) adView.findViewById(
                ResourceUtils.getResourceId("tv_app_title")
        );
        Button btnInstall = (Button) adView.findViewById(
                ResourceUtils.getResourceId("btn_install")
        );
        Button closeButton = (Button) adView.findViewById(
                ResourceUtils.getResourceId("btn_close")
        );
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

        //获取图片宽高
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int width = nativeResponse.getImgDimensions()[0];
                int height = nativeResponse.getImgDimensions()[1];
                // Takes 2 dp off the row width before dividing by three, with integer division. A
                // 1000 px row at density 3.0 gives (1000 - 6) / 3 = 331 px, and 300x200 dimensions
                // then give round(331 / 300 * 200) = 221 px high.
                int realWidth = (llMultiImage.getMeasuredWidth() - dp2px(mHost, 2)) / 3;
                int realHeight = Math.round((float) realWidth / width * height);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageIv.getLayoutParams();
                params.width = realWidth;
                params.height = realHeight;
                imageIv.setLayoutParams(params);

                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imageIv1.getLayoutParams();
                params1.width = realWidth;
                params1.height = realHeight;
                imageIv1.setLayoutParams(params1);

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageIv2.getLayoutParams();
                params2.width = realWidth;
                params2.height = realHeight;
                imageIv2.setLayoutParams(params2);

                // Images are requested only after all three cells are sized, with noFade so they
                // appear at once.
                Picasso.with(mHost)
                        .load(nativeResponse.getImgUrl().get(0)).noFade()
                        .into(imageIv);
                Picasso.with(mHost)
                        .load(nativeResponse.getImgUrl().get(1)).noFade()
                        .into(imageIv1);
                Picasso.with(mHost)
                        .load(nativeResponse.getImgUrl().get(2)).noFade()
                        .into(imageIv2);

            }
        });



        //信息流判断模版类型
        if (nativeResponse.getAdType() == 1) {//非应用类广告
            // Same type rules as the large-image layout, except that a type 1 ad shows no title
            // here.
            llAppInfo.setVisibility(View.GONE);
        } else {//应用类广告
            tvAppTitle.setText(nativeResponse.getTitle());
            if (nativeResponse.getAdType() == 8) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(nativeResponse, btnInstall);
            }

        }

        //展示广告图标
        renderAdLogoAndTag(nativeResponse, adView);
        // No install button is registered for this layout.
        nativeResponse.registerView(adView, null);
        return adView;
    }

    /**
     * Builds a text layout with an icon, title and description. Unlike the large-image layout, the
     * icon is requested without checking the URL first.
     */
    private View showNoneImageAd(NativeResponse nativeResponse){
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mHost)
                .inflate(ResourceUtils.getResourceLayout("layout_stream_no_image"), null);

        ImageView ivIcon = (ImageView) adView.findViewById(
                ResourceUtils.getResourceId("iv_icon")
        );
        TextView tvTitle = (TextView) adView.findViewById(
                ResourceUtils.getResourceId("tv_title")
        );
        TextView tvDesc = (TextView) adView.findViewById(
                ResourceUtils.getResourceId("tv_desc")
        );
        Button closeButton = (Button) adView.findViewById(
                ResourceUtils.getResourceId("btn_close")
        );
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

        tvTitle.setText(nativeResponse.getTitle());
        tvDesc.setText(nativeResponse.getDesc());
        //图片加载
        Picasso.with(mHost)
                .load(nativeResponse.getIconUrl())
                .into(ivIcon);
        //展示广告图标
        renderAdLogoAndTag(nativeResponse, adView);
        nativeResponse.registerView(adView, null, null);
        return adView;
    }

    /**
     * Builds the small-image layout that also serves unrecognised modes: a title, an optional
     * image and the ad mark.
     */
    private View showTinyImageAd(NativeResponse nativeResponse){
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mHost)
                .inflate(ResourceUtils.getResourceLayout("layout_stream_tiny_image"), null);

        ImageView ivImage = (ImageView) adView.findViewById(
                ResourceUtils.getResourceId("iv_image")
        );
        TextView tvTitle = (TextView) adView.findViewById(
                ResourceUtils.getResourceId("tv_title")
        );
        Button closeButton = (Button) adView.findViewById(
                ResourceUtils.getResourceId("btn_close")
        );
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

        //图片加载
        if (!nativeResponse.getImgUrl().isEmpty()) {
            // Only the first image URL is used, even if the response carries more.
            Picasso.with(mHost)
                    .load(nativeResponse.getImgUrl().get(0))
                    .into(ivImage);
        }
        tvTitle.setText(nativeResponse.getTitle());
        //展示广告图标
        renderAdLogoAndTag(nativeResponse, adView);
        nativeResponse.registerView(adView, null, null);
        return adView;
    }






    /**
     * Builds the video layout. The video view is kept in a field and registered with the response
     * along with the install button. Playback starts right after registration, and the media
     * listener only logs each event.
     */
    private View showVideo(NativeResponse nativeResponse){
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mHost)
                .inflate(ResourceUtils.getResourceLayout("layout_stream_video"), null);

        videoView = (NativeVideoView) adView.findViewById(
                ResourceUtils.getResourceId("nvv_video")
        );
        Button btnInstall = (Button) adView.findViewById(
                ResourceUtils.getResourceId("btn_install")
        );
        TextView tvTitle = (TextView) adView.findViewById(
                ResourceUtils.getResourceId("tv_title")
        );
        tvTitle.setText(nativeResponse.getTitle());
        //展示广告图标
        renderAdLogoAndTag(nativeResponse, adView);
        nativeResponse.registerView(adView, btnInstall, videoView);

        videoView.start();
        videoView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.i("VMS_MEDIA","onVideoStart");
            }

            @Override
            public void onVideoPlay() {
                Log.i("VMS_MEDIA","onVideoPlay");
            }

            @Override
            public void onVideoPause() {
                Log.i("VMS_MEDIA","onVideoPause");
            }

            @Override
            public void onVideoCompletion() {
                Log.i("VMS_MEDIA","onVideoCompletion");
            }

            @Override
            public void onVideoCached() {
                Log.i("VMS_MEDIA","onVideoCached");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.e("VMS_MEDIA","onVideoError");
            }
        });
        return adView;
    }

    /**
     * The host layout is inflated into this view and later removed from it.
     */
    ViewGroup getDecorView() {
        return (ViewGroup) mHost.getWindow().getDecorView();
    }

    /**
     * Does nothing before init, since mHost is still null. Calling it twice is harmless because
     * the second run finds rootContainer already cleared, and the next shown ad inflates a fresh
     * host layout.
     */
    public void hide() {
        Log.d("VMS_MEDIA", "NativeLoader calling close()");
        if (mHost != null) {
            mHost.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rootContainer != null) {
                        getDecorView().removeView(rootContainer);
                        rootContainer = null;
                    }
                }
            });
        }
    }

    /**
     * Must run before load and before any ad is shown: load needs mHost and adParams, and
     * setHostLayout needs layoutParams.
     */
    public void init(Activity activity) {
        Log.d("VMS_MEDIA",
                "NativeLoader calling init(Activity,FrameLayout), NATIVE_POSITION_ID=" + Constants.NATIVE_POSITION_ID);
        this.mHost = activity;
        layoutParams = new LinearLayout.LayoutParams(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // Set up before initAdParams and before any layout or id is looked up by name.
        ResourceUtils.init(this.mHost);
        initAdParams();
    }

    protected void initAdParams() {
        adParams = new NativeAdParams.Builder(Constants.NATIVE_POSITION_ID).build();
    }

    /**
     * Creates a new SDK ad on each call, replacing the previous one, and the shared listener
     * handles its result.
     */
    protected void load() {
        mHost.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vivoNativeAd = new VivoNativeAd(mHost, adParams, nativeAdListener);
                vivoNativeAd.loadAd();
            }
        });

    }
}
