/*
 * Loads an image from a URL into an ImageView on a worker thread, trying three sources in order:
 * an in-memory bitmap cache keyed by URL and view size, a file in the image cache directory, and a
 * network download into that file. The constructor shows the placeholder bitmap at once, and run
 * then checks each source in turn. Results reach the UI thread through postResult, and errors
 * through notifyError. Tasks for the same URL share a static map of lock objects, so a second task
 * waits for a running download and can then find the file on disk.
 */
package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.util.LruCache;
import android.widget.ImageView;

import com.bun.miitmdid.R;
import com.qq.e.comm.plugin.report.Reporter;
import com.qq.e.comm.plugin.report.ReportParams;
import com.qq.e.comm.plugin.widget.DrawableTarget;
import com.qq.e.comm.plugin.net.DownloadException;
import com.qq.e.comm.plugin.net.NetConfig;
import com.qq.e.comm.plugin.net.download.DownloadTask;
import com.qq.e.comm.plugin.util.BitmapUtil;
import com.qq.e.comm.plugin.util.CacheDirs;
import com.qq.e.comm.plugin.util.UiThread;
import com.qq.e.comm.util.FileUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

final class ImageLoadTask implements Runnable {
    /**
     * LruCache counts each entry as size 1 by default, so this holds at most five bitmaps. The
     * soft references let the collector reclaim them under memory pressure, which getCachedBitmap
     * has to tolerate.
     */
    private static final LruCache<String, SoftReference<Bitmap>> memoryCache = new LruCache<>(5);
    private static final NetConfig requestConfig = new NetConfig.NetConfigBuilder()
            .setUseCaches(false)
            .setConnectTimeout(10 * 1000).setReadTimeout(10 * 1000).build();

    /**
     * Maps a URL to the monitor of the task currently downloading it. The entry is removed, and
     * waiters are notified, when that download ends.
     */
    private static final ConcurrentHashMap<String, Object> loadingLocks = new ConcurrentHashMap<String, Object>();

    private final String url;
    private final WeakReference<ImageView> viewRef;
    private final LoadListener listener;
    private final File cacheFile;
    private final boolean placeholderOnly;

    public ImageLoadTask(String url, ImageView view, LoadListener l, boolean placeholderOnly, Bitmap bitmap) {
        this.url = url;
        this.showBitmap(view, bitmap);
        this.viewRef = new WeakReference<ImageView>(view);
        this.listener = l;
        // The file name is derived from the URL, so every task for one URL reads and writes the
        // same file.
        cacheFile = new File(CacheDirs.getImageDir(), FileUtil.getFileName(url));
        this.placeholderOnly = placeholderOnly;
    }

    /**
     * Tries the file as an animated Movie first, then falls back to a still Bitmap sampled for the
     * view, and returns null when neither decodes. Only still bitmaps go into the memory cache.
     */
    private ImageDrawable decodeDrawable() throws OutOfMemoryError {
        Bitmap bitmap;
        ImageDrawable imageDrawable = null;

        Movie movie = BitmapUtil.decodeMovie(cacheFile);
        if (movie != null) {
            imageDrawable = new ImageDrawable(movie);
        } else {
            bitmap = BitmapUtil.decodeBitmap(cacheFile, viewRef.get());
            if (bitmap != null) {
                // put in cache
                memoryCache.put(buildCacheKey(), new SoftReference<Bitmap>(bitmap));
                imageDrawable = new ImageDrawable(bitmap);
            }
        }
        return imageDrawable;
    }

    private void notifyError(final int errorCode, final Exception e) {
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed(url, errorCode, e);
                }
            }
        });
    }

    private void showBitmap(ImageView imageView, Bitmap bitmap) {
        if (imageView == null) {
            return;
        }
        // The view's tag under this key records the URL it was last bound to; if that is already
        // this URL, the current image is kept.
        Object raw = imageView.getTag(R.style.AlertDialog_AppCompat_Light);
        if (raw != null && raw.equals(this.url)) {
            return;
        }
        imageView.setImageBitmap(bitmap);
        imageView.setTag(R.style.AlertDialog_AppCompat_Light, url);
    }

    private void showDrawable(final ImageView imageView, final ImageDrawable imageDrawable) {
        if (imageView == null) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (imageDrawable.isMovie() && imageView instanceof DrawableTarget) {
            //target plays the movie
            ((DrawableTarget) imageView).setMovie(imageDrawable.getMovie());
        } else {
            // The tag check drops the result when the view has since been rebound to a different
            // URL, for example a recycled list row. Movies are handed to a DrawableTarget without
            // this check.
            if (imageDrawable.getBitmap() != null) {
                Object existObj = imageView.getTag(R.style.AlertDialog_AppCompat_Light);
                if (existObj != null && existObj.equals(this.url)) {
                    //target is bitmap
                    imageView.setImageBitmap(imageDrawable.getBitmap());
                }
            }
        }
    }

    /**
     * fromCache is true when the image came from memory or from a file already on disk, and false
     * right after a download.
     */
    private void postResult(final ImageDrawable imageDrawable, final boolean fromCache) {
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                ImageView view = viewRef.get();
                showDrawable(view, imageDrawable);
                if (listener != null) {
                    ImageOptions options = new ImageOptions.Builder()
                            .setMovie(imageDrawable.getMovie())
                            .setBitmap(imageDrawable.getBitmap())
                            .setFromCache(fromCache)
                            .setFile(cacheFile)
                            .build();
                    listener.onLoaded(url, view, options);
                }
            }
        });
    }

    /**
     * Returns false only when removeFileWhenError is set and decoding yields null; the bad file is
     * then deleted so run downloads it again. A decode exception reports 102, an OutOfMemoryError
     * reports 101, and both still return true, which ends the task.
     */
    private boolean loadFromFile(boolean removeFileWhenError) {
        boolean success = true;
        if (this.placeholderOnly) {
            postResult(new ImageDrawable(), removeFileWhenError);
        } else {
            try {
                ImageDrawable drawable = decodeDrawable();
                if (drawable != null) {
                    postResult(drawable, removeFileWhenError);
                } else if (removeFileWhenError) {
                    cacheFile.delete();
                    success = false;
                } else {
                    notifyError(102, new Exception("DecodeFailed"));
                }
            } catch (OutOfMemoryError e) {
                notifyError(101, new Exception(e));
            } catch (Exception e) {
                notifyError(102, new Exception("DecodeFailed"));
            }
        }
        return success;
    }

    private void download() throws DownloadException {
        // The shared request config turns off HTTP caches and uses 10-second connect and read
        // timeouts.
        DownloadTask task = new DownloadTask(url, cacheFile, 1, requestConfig);
        Reporter.reportEvent(1402201, null);
        if (!task.execute()) {
            ReportParams params = new ReportParams();
            params.put("rs", url);
            Reporter.reportError(1402202, null, task.getErrorCode(), params);
            throw new DownloadException(task.getErrorCode(), task.getErrorMessage());
        }
    }

    /**
     * For example, a 200x100 view gives the key "<url>_200_100", so the same image at other view
     * sizes is cached separately.
     */
    private String buildCacheKey() {
        BitmapUtil.Size size = BitmapUtil.getViewSize(viewRef.get(), 0, 0);
        return this.url + "_" + size.getWidth() + "_" + size.getHeight();
    }

    private Bitmap getCachedBitmap() {
        String key = buildCacheKey();
        Bitmap bitmap = null;
        SoftReference<Bitmap> bitmapRef = memoryCache.get(key);
        if (bitmapRef != null) {
            bitmap = bitmapRef.get();
        }
        // A cleared soft reference or a recycled bitmap counts as a miss, and its entry is
        // dropped.
        if (bitmap == null || bitmap.isRecycled()) {
            memoryCache.remove(key);
            bitmap = null;
        }
        return bitmap;
    }

    // waits while another task is downloading the same url
    private void waitForLock() {
        // Waits at most 5 seconds, and only while a download for this URL is in progress.
        // Re-reading the map inside the monitor avoids waiting after the owner has already removed
        // its entry.
        Object lock = loadingLocks.get(this.url);
        if (lock == null) {
            return;
        }
        synchronized (lock) {
            Object current = loadingLocks.get(this.url);
            if (current != null) {
                try {
                    current.wait(5 * 1000);
                } catch (InterruptedException e) {
                    // stop waiting and go on loading
                }
            }
        }
    }

    public void run() {
        // Waiting first lets a concurrent download finish, so the memory or file check below can
        // succeed.
        waitForLock();
        if (!placeholderOnly) {
            Bitmap bitmap = getCachedBitmap();
            if (bitmap != null) {
                postResult(new ImageDrawable(bitmap), true);
                return;
            }
        }
        // A file that exists but fails to decode is deleted by loadFromFile, and the code falls
        // through to download it again.
        if (cacheFile.exists() && loadFromFile(true)) {
            return;
        }
        // Concurrent tasks for one url share a single lock object: putIfAbsent returns the one
        // already there, or null when this task's own went in.
        Object lock = new Object();
        Object running = loadingLocks.putIfAbsent(this.url, lock);
        if (running != null) {
            // Another task got here first, so this one blocks on that task's monitor and downloads
            // only after it has finished.
            lock = running;
        }
        synchronized (lock) {
            try {
                download();
                // Download errors go to the listener with the DownloadException's own error code.
                loadFromFile(false);
            } catch (DownloadException e) {
                notifyError(e.getErrorCode(), e);
            } finally {
                // The entry is removed before notifyAll, so waiters in waitForLock wake to a map
                // without this URL.
                loadingLocks.remove(this.url);
                lock.notifyAll();
            }
        }
    }
}
