// Plain stand-in for the GDT SDK's DownloadTask: a small blocking download over URLConnection.
package com.qq.e.comm.plugin.net.download;

import android.util.Log;

import com.qq.e.comm.plugin.net.NetConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask {

    private static final String TAG = "DownloadTask";

    private final String url;
    private final File dest;
    private final int tries;
    private final NetConfig config;
    private int errorCode;
    private String errorMessage;

    public DownloadTask(String url, File dest, int tries, NetConfig config) {
        this.url = url;
        this.dest = dest;
        this.tries = tries;
        this.config = config;
    }

    /** Blocks; true once dest holds the whole body. Errors: 10000 + HTTP status, 1 for IO. */
    public boolean execute() {
        for (int i = 0; i < Math.max(1, tries); i++) {
            if (downloadOnce()) {
                return true;
            }
        }
        Log.e(TAG, "failed " + errorCode + " " + errorMessage + " " + url);
        return false;
    }

    private boolean downloadOnce() {
        // Written to a temp file and renamed at the end, so dest never holds a partial body.
        File tmp = new File(dest.getPath() + ".tmp");
        URLConnection conn = null;
        try {
            conn = new URL(url).openConnection();
            conn.setUseCaches(config.isUseCaches());
            conn.setConnectTimeout(config.getConnectTimeout());
            conn.setReadTimeout(config.getReadTimeout());
            // Only http has a status; file: and others just stream.
            if (conn instanceof HttpURLConnection) {
                int status = ((HttpURLConnection) conn).getResponseCode();
                if (status / 100 != 2) {
                    errorCode = 10000 + status;
                    errorMessage = "HTTP " + status;
                    return false;
                }
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            if (!tmp.renameTo(dest)) {
                throw new IOException("rename failed: " + dest);
            }
            return true;
        } catch (IOException e) {
            errorCode = 1;
            errorMessage = String.valueOf(e);
            tmp.delete();
            return false;
        } finally {
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
