// Plain stand-in for the GDT SDK's CacheDirs: the image cache folder under the app's cache dir.
package com.qq.e.comm.plugin.util;

import android.content.Context;

import java.io.File;

public class CacheDirs {

    private static volatile File root;

    public static void init(Context context) {
        root = context.getApplicationContext().getCacheDir();
    }

    public static File getImageDir() {
        File dir = new File(root, "gdt_img");
        dir.mkdirs();
        return dir;
    }
}
