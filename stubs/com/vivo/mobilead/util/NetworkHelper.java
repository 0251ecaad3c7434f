// Plain stand-in for the vivo ad SDK's NetworkHelper: the same state as NetworkUtil.
package com.vivo.mobilead.util;

import android.content.Context;

public class NetworkHelper {

    private static final NetworkHelper INSTANCE = new NetworkHelper();
    private Context context;

    public static NetworkHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** 0 none, 1 Wi-Fi, 2 other. */
    public int getNetType() {
        if (context == null) {
            return 0;
        }
        int type = NetworkUtil.getNetworkType(context);
        return type == NetworkUtil.NETWORK_WIFI ? 1 : type;
    }
}
