/*
 * Loads a native express ad and places its view in a layout inflated into the window's decor view.
 * init stores the activity and prepares ResourceUtils, which setLayout uses to look up the layout
 * and container IDs from strings. load builds the params and starts the request on the UI thread,
 * then inflates the layout. onAdReady puts the ad view into the container, and hide, which is also
 * called on failure, removes the layout. A null rootContainer marks the layout as absent, which
 * lets setLayout inflate it again after hide.
 */
package org.garlebex.vms.media;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.garlebex.util.ResourceUtils;

public class NativeExpressLoader {

  /**
   * The log tag, the same string the other loaders pass inline.
   */
  public static final String TAG = "VMS_MEDIA";

  private LinearLayout rootContainer;
  private FrameLayout nativeContainer;
  LinearLayout.LayoutParams layoutParams;

  private UnifiedVivoNativeExpressAd nativeExpressAd;
  private Activity mHost;
  private int adWidth = 1000;
  private VivoNativeExpressView nativeExpressView;

  private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
      Log.e(TAG, "onAdFailed................" + vivoAdError.getMsg() + " errorCode:" + vivoAdError.getCode());
      // Removes any layout that load inflated, so an empty container is not left on screen when no
      // ad arrives.
      hide();
    }

    @Override
    public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
      Log.i(TAG, "onAdShow................");
    }

    @Override
    public void onAdReady(final VivoNativeExpressView view) {
      Log.i(TAG, "onAdReady................");
      if (view != null) {
        // Views may only be touched on the UI thread, so the layout work is posted there.
        mHost.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            nativeExpressView = view;
            nativeExpressView.setMediaListener(mediaListener);
            // Inflates the layout unless load already has, so nativeContainer is set before it
            // is used below.
            setLayout();
            // Clears any view from an earlier load, so the container holds only the newest ad.
            nativeContainer.removeAllViews();
            nativeContainer.addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
          }
        });

      }
    }

    @Override
    public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
      Log.i(TAG, "onAdClick................");
    }

    @Override
    public void onAdClose(VivoNativeExpressView view) {
      Log.i(TAG, "onAdClose................");
    }
  };
  /**
   * mediaListener sets this to true on play and to false on pause.
   */
  private boolean isPlaying = false;

  private MediaListener mediaListener = new MediaListener() {
    @Override
    public void onVideoPlay() {
      Log.i(TAG, "onVideoPlay................");
      isPlaying = true;
    }

    @Override
    public void onVideoPause() {
      Log.i(TAG, "onVideoPause................");
      isPlaying = false;
    }

    @Override
    public void onVideoStart() {
      Log.i(TAG, "onVideoStart................");
    }

    @Override
    public void onVideoCompletion() {
      Log.i(TAG, "onVideoCompletion................");
    }

    @Override
    public void onVideoError(VivoAdError vivoAdError) {
      Log.i(TAG, "onVideoError:" + vivoAdError.getCode() + "  " + vivoAdError.toString());
    }

    @Override
    public void onVideoCached() {
      Log.i(TAG, "onVideoCached................");
    }
  };

  private void setLayout() {
    // One copy at a time: hide clears rootContainer when it takes the layout down.
    if (rootContainer != null) {
      return;
    }
    // Passing the decor view as root attaches the inflated layout to it, and findViewById on the
    // activity then finds both containers inside the window.
    LayoutInflater.from(mHost).inflate(ResourceUtils.getResourceLayout("activity_native_express"), getDecorView());

    rootContainer = (LinearLayout) mHost.findViewById(ResourceUtils.getResourceId("root_express_container"));
    nativeContainer = (FrameLayout) mHost.findViewById(ResourceUtils.getResourceId("native_express_container"));
  }

  ViewGroup getDecorView() {
    return (ViewGroup) mHost.getWindow().getDecorView();
  }

  public void hide() {
    Log.d(TAG, "NativeExpressLoader calling close()");
    // Before init, mHost is null and there is nothing to remove.
    if (mHost != null) {
      mHost.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // This check runs on the UI thread, the same thread setLayout uses, so a removal and a
          // new inflation cannot interleave.
          if (rootContainer != null) {
            getDecorView().removeView(rootContainer);
            rootContainer = null;
          }
        }
      });
    }
  }

  public void init(Activity mHost) {
    Log.d(TAG, "NativeExpressLoader calling init(Activity,FrameLayout), NATIVE_POSITION_ID=" + Constants.NATIVE_POSITION_ID);
    this.mHost = mHost;
    ResourceUtils.init(this.mHost);

    layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER;
  }

  public void load() {
    mHost.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Log.i(TAG, "load................");
        AdParams.Builder builder = new AdParams.Builder(Constants.NATIVE_POSITION_ID);
        builder.setVideoPolicy(0);
        int positionWidth = 360;
        int positionHeight = 200;
        builder.setNativeExpressWidth(positionWidth);
        builder.setNativeExpressHegiht(positionHeight);
        nativeExpressAd = new UnifiedVivoNativeExpressAd(mHost, builder.build(), expressListener);
        Log.d(TAG, "NativeExpressLoader start load：" + (nativeExpressAd == null));
        nativeExpressAd.loadAd();

        // Inflates the layout right after the request starts. If the setLayout call in onAdReady
        // has already run, the guard makes this call return; otherwise that later call returns.
        setLayout();
      }
    });


  }
}
