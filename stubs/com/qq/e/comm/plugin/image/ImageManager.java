// Plain stand-in for the GDT SDK's ImageManager: runs ImageLoadTask on a 2-thread pool.
package com.qq.e.comm.plugin.image;

import android.content.Context;
import android.widget.ImageView;

import com.qq.e.comm.plugin.util.CacheDirs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ImageManager {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ImageManager");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Call on the main thread: the task shows the (empty) placeholder in the view at once. */
    public static void load(Context context, String url, ImageView view, LoadListener l) {
        CacheDirs.init(context);
        POOL.execute(new ImageLoadTask(url, view, l, false, null));
    }

    /** Fetches into the file cache only; onLoaded gets empty options carrying the file. */
    public static void prefetch(Context context, String url, LoadListener l) {
        CacheDirs.init(context);
        POOL.execute(new ImageLoadTask(url, null, l, true, null));
    }
}
