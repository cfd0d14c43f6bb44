// Stand-in for the Pangle ads SDK (ad service, not served): only the members the app calls; a load ends in
// the no-fill error callback.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    private final String appId;
    private final int appIcon;
    private final boolean debugLog;
    private final boolean supportMultiProcess;

    private PAGConfig(Builder b) {
        appId = b.appId;
        appIcon = b.appIcon;
        debugLog = b.debugLog;
        supportMultiProcess = b.supportMultiProcess;
    }

    public String getAppId() {
        return appId;
    }

    public int getAppIcon() {
        return appIcon;
    }

    public boolean isDebugLog() {
        return debugLog;
    }

    public boolean isSupportMultiProcess() {
        return supportMultiProcess;
    }

    public static class Builder {
        private String appId;
        private int appIcon;
        private boolean debugLog;
        private boolean supportMultiProcess;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appIcon(int appIcon) {
            this.appIcon = appIcon;
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            this.debugLog = debugLog;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(this);
        }
    }
}
