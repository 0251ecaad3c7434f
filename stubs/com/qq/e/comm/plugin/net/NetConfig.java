// Plain stand-in for the GDT SDK's NetConfig: connection settings of a download.
package com.qq.e.comm.plugin.net;

public class NetConfig {

    private boolean useCaches;
    private int connectTimeout, readTimeout;

    public boolean isUseCaches() {
        return useCaches;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public static class NetConfigBuilder {
        private final NetConfig config = new NetConfig();

        public NetConfigBuilder setUseCaches(boolean useCaches) {
            config.useCaches = useCaches;
            return this;
        }

        public NetConfigBuilder setConnectTimeout(int ms) {
            config.connectTimeout = ms;
            return this;
        }

        public NetConfigBuilder setReadTimeout(int ms) {
            config.readTimeout = ms;
            return this;
        }

        public NetConfig build() {
            return config;
        }
    }
}
