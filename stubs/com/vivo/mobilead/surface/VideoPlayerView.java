// Plain stand-in for the vivo ad SDK's VideoPlayerView: the player view that joins the surface package's tasks and listeners.
package com.vivo.mobilead.surface;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.vivo.ad.video.player.TimerVideoPlayer;
import com.vivo.mobilead.util.NetworkHelper;
import com.vivo.mobilead.util.runnable.SafeRunnable;

import java.util.List;

public class VideoPlayerView extends RelativeLayout {

    static final String TAG = "VideoPlayerView";

    static class ReportInfo {
        String adSource = "", posId = "", adId = "", trackId = "", waterMark = "", netChangeLog = "", progress = "";
        int complete;
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    final VideoContainer adPlayer;
    final View loadingView;
    TimerVideoPlayer player;
    VideoPlayerCallback submitter;
    final ReportInfo reportInfo = new ReportInfo();
    List<String> adImpressionUrls;
    boolean submitIcon;
    Surface surface;
    SurfaceTexture surfaceTexture;
    boolean surfaceReady;
    SurfaceTexture.OnFrameAvailableListener frameAvailableListener = NO_FRAME_LISTENER;
    RelativeLayout.LayoutParams layoutParams;
    int lastMeasuredWidth, lastMeasuredHeight;
    // 0 idle, 2 preparing, 4 started, 5 paused, 6 resumed, 8 error, 10 completed, 11 released
    int playState;
    int playPosition, currentPosition, infoWhat;
    boolean isCompleted, isStuck, metaDataReported, playFailed, loadFailed;
    long startRequestTime, startCost;
    float touchStartY;

    private AdInfo adInfo = new AdInfo();
    private final NetStateReceiver netStateReceiver = new NetStateReceiver(this);
    private boolean receiverRegistered, muted;
    private final ProgressCheckTask progressCheckTask = new ProgressCheckTask(this);
    private String videoUrl;
    private int videoDuration, videoWidth, videoHeight, errorPosition;

    private static final SurfaceTexture.OnFrameAvailableListener NO_FRAME_LISTENER = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        }
    };

    // Re-posts first, so a release() inside onProgress ends the loop.
    private final Runnable progressLoop = new SafeRunnable() {
        @Override
        public void safelyRun() {
            progressHandler.postDelayed(this, 1000);
            progressCheckTask.run();
            if (!isStuck)
                playPosition = currentPosition;
            if (isPlaying() && submitter != null)
                submitter.onProgress(getCurrentPosition(), getDuration());
        }
    };

    /** surfaceType 1: TextureView, else SurfaceView. */
    public VideoPlayerView(Context context, int surfaceType) {
        super(context);
        NetworkHelper.getInstance().init(context);
        adPlayer = new VideoContainer(context, surfaceType);
        SurfaceHost host = new SurfaceHost();
        host.setSurfaceListener(new SurfaceCallbackAdapter(this));
        adPlayer.setPlayer(host); // at once: earlier surface callbacks are lost
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(adPlayer.getView(), lp);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams loadingLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingLp.addRule(CENTER_IN_PARENT);
        addView(loadingView, loadingLp);
    }

    public void setVideo(String url, int durationMs, int width, int height) {
        videoUrl = url;
        videoDuration = durationMs;
        videoWidth = width;
        videoHeight = height;
    }

    public void setMediaCallback(VideoPlayerCallback callback) {
        submitter = callback;
    }

    public void setReportInfo(String adSource, String posId, String adId, String trackId, String waterMark,
                              List<String> urls, boolean submitIcon) {
        reportInfo.adSource = adSource;
        reportInfo.posId = posId;
        reportInfo.adId = adId;
        reportInfo.trackId = trackId;
        reportInfo.waterMark = waterMark;
        adImpressionUrls = urls;
        this.submitIcon = submitIcon;
    }

    public void setSlideArea(int mode, int topAreaDp) {
        setOnTouchListener(new SlideTouchListener(this, mode, topAreaDp));
    }

    public void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener) {
        frameAvailableListener = listener == null ? NO_FRAME_LISTENER : listener;
    }

    public void setAdInfo(AdInfo info) {
        adInfo = info;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public int getPlayState() {
        return playState;
    }

    public void setMute(boolean mute) {
        muted = mute;
        if (player != null)
            player.setVolume(mute ? 0f : 1f);
    }

    /** Called by SurfaceCallbackAdapter once a surface is there. */
    void initMediaPlayer() {
        if (player == null) {
            // Creates the timer player, which decodes no video and only steps a position forward,
            // where the SDK's view plays the video through a decoding player.
            player = new TimerVideoPlayer(Looper.getMainLooper());
            player.setPlayerListener(new PlayerEventListener(this));
            player.setDataSource(videoUrl, videoDuration, videoWidth, videoHeight);
            player.setVolume(muted ? 0f : 1f);
            if (adPlayer.getView() instanceof TextureView)
                player.setOnFrameAvailableListener(new FrameAvailableForwarder(this), surfaceTexture);
            playState = 2;
            player.prepareAsync();
        }
        handler.post(new AutoPlayTask(this));
    }

    /** Called by the player's onPrepared. */
    public void start() {
        startRequestTime = System.currentTimeMillis();
        textureViewSizeChanged();
        new SizeReportTask(this).run();
        handler.post(new PlaybackStartTask(this)); // posted: onVideoPrepared stays ahead of onVideoStart
    }

    public void pause() {
        handler.post(new PauseTask(this));
    }

    public void resume() {
        handler.post(new AutoPlayTask(this));
        handler.post(new ResumeTask(this));
    }

    public void release() {
        Log.d(TAG, "release");
        cancelProgressTask();
        unregisterNetStateReceiver();
        if (player != null)
            player.release();
        player = null;
        surfaceReady = false;
        metaDataReported = false;
        handler.post(new ResetViewTask(this));
    }

    void handleError(final int what, final int extra) {
        errorPosition = getCurrentPosition();
        // Nothing played yet: the video failed to load.
        if (errorPosition > 0)
            playFailed = true;
        else
            loadFailed = true;
        Log.e(TAG, "error " + what + ", " + extra + " at " + errorPosition);
        unregisterNetStateReceiver();
        handler.post(new ResetViewTask(this));
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (submitter != null)
                    submitter.onPlayError(what, extra, "video error " + what + ", " + extra);
            }
        });
    }

    void reportMetaData(int what, int extra) {
        new MetaDataReportTask(this, what, extra).run();
    }

    void registerNetStateReceiver() {
        if (receiverRegistered)
            return;
        try {
            getContext().registerReceiver(netStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "register: " + e);
        }
    }

    void unregisterNetStateReceiver() {
        if (!receiverRegistered)
            return;
        receiverRegistered = false;
        try {
            getContext().unregisterReceiver(netStateReceiver);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "unregister: " + e);
        }
    }

    void ensureIsProgressTaskSubmitted() {
        progressHandler.removeCallbacks(progressLoop);
        progressHandler.postDelayed(progressLoop, 1000);
    }

    void cancelProgressTask() {
        progressHandler.removeCallbacks(progressLoop);
    }

    /** Rescales the rendering view when the video size is known and this view's measured size changed. */
    void textureViewSizeChanged() {
        if (player == null || player.getVideoWidth() <= 0 || player.getVideoHeight() <= 0)
            return;
        if (getMeasuredWidth() != lastMeasuredWidth || getMeasuredHeight() != lastMeasuredHeight)
            handler.post(new ScaleLayoutTask(this, player.getVideoWidth(), player.getVideoHeight()));
    }

    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getDuration() {
        return player == null ? videoDuration : player.getDuration();
    }

    public int getErrorCurrentPosition() {
        return errorPosition;
    }

    public long getStartPlayDuration() {
        return startCost;
    }
}
