// Plain stand-in for the vivo ad SDK's Constants (the ad source ids).
package com.vivo.mobilead.model;

public class Constants {

    public static class AdSource {
        public static final int GDT = 2;
    }
}
