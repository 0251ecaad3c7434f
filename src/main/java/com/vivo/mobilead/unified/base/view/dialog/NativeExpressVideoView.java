/*
 * Wraps a ready ad view in this container and relays its video playback events. The constructor
 * adds the wrapped view as a child, attaches the internal listener and starts video preloading
 * only on Wi-Fi. The listener passes start, pause, completion and error on to the inherited
 * mediaListener and also reports each video start. destroy releases the wrapped view.
 */
package com.vivo.mobilead.unified.base.view.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.vivo.mobilead.model.Constants;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.util.NetworkUtil;
import com.vivo.mobilead.util.ReportUtil;

/**
 * Wraps a {@link NativeExpressADView} and forwards its video events to the media listener.
 */
public class NativeExpressVideoView extends VivoNativeExpressView {
    /**
     * May be null; the constructor and destroy both check it before use, and with null the
     * container stays empty.
     */
    private NativeExpressADView adView;
    private String adToken;
    private String requestId;
    private String positionId;
    private boolean autoPlay;

    public NativeExpressVideoView(Context context, NativeExpressADView adView, String adToken, String requestId, String positionId, boolean autoPlay) {
        super(context, null);
        this.adView = adView;
        this.adToken = adToken;
        this.requestId = requestId;
        this.positionId = positionId;
        this.autoPlay = autoPlay;
        if (this.adView != null) {
            addView(this.adView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Field initializers run after super() returns and before this line, so
            // videoMediaListener is already assigned here.
            this.adView.setMediaListener(videoMediaListener);
            // Video is only preloaded on Wi-Fi
            if (NetworkUtil.getNetworkType(context) == NetworkUtil.NETWORK_WIFI) {
                adView.preloadVideo();
            }
        }
    }

    /**
     * Only start, pause, complete and error are forwarded; the other callbacks are deliberately
     * empty.
     */
    private NativeExpressMediaListener videoMediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            // mediaListener is not declared here, so it comes from the superclass and may still be
            // unset when events arrive.
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
            // The start report is sent even when no mediaListener is set, so reporting does not
            // depend on a caller listening.
            ReportUtil.reportVideoStart("4", String.valueOf(Constants.AdSource.GDT), adToken, requestId, positionId, 1, autoPlay);
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            if (mediaListener != null) {
                mediaListener.onVideoCompletion();
            }
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            if (mediaListener != null) {
                // Used as-is when adError is null, so the caller always receives an error object.
                VivoAdError error = new VivoAdError(-1, "");
                if (adError != null) {
                    error = new VivoAdError(adError.getErrorCode(), adError.getErrorMsg());
                }
                mediaListener.onVideoError(error);
            }
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {

        }
    };

    @Override
    public void destroy() {
        // Guards the case where the constructor received no ad view.
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

}
