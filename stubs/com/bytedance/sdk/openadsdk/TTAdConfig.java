/* Stand-in for the CSJ (Bytedance) ad SDK (not the real one; see README). */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String appId;
    private final TTCustomController customController;
    String data;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        customController = builder.customController;
        data = builder.data;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Extra settings as a JSON array of {"name", "value"} objects.
     */
    public String getData() {
        return data;
    }

    /**
     * What the app lets the SDK read; null lets it read all.
     */
    public TTCustomController getCustomController() {
        return customController;
    }

    public static class Builder {
        private String appId;
        private String data;
        private TTCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * These settings are dropped by the builder here, while the real TTAdConfig.Builder keeps
         * them in the built config.
         */
        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder customController(TTCustomController customController) {
            this.customController = customController;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
