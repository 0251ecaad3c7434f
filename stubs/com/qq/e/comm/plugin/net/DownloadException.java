// Plain stand-in for the GDT SDK's DownloadException.
package com.qq.e.comm.plugin.net;

public class DownloadException extends Exception {

    private final int errorCode;

    public DownloadException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
