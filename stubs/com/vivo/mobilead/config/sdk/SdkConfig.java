// Plain stand-in for the vivo ad SDK's SdkConfig.
package com.vivo.mobilead.config.sdk;

public class SdkConfig {

    /** The player in use, sent with the video reports. */
    public static int playerType;
}
