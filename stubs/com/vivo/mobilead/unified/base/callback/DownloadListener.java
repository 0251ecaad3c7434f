// Plain stand-in for the vivo ad SDK's DownloadListener (a marker here).
package com.vivo.mobilead.unified.base.callback;

public interface DownloadListener {
}
