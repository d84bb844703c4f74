/*
 * Process-wide singleton of server and GDT settings; WelfareController reads getServerUrl at every
 * request, so a URL set later takes effect on the next call, and all fields stay null until a
 * setter runs.
 */
package com.lanrenia.welfareh5sdk.data;

/**
 * SDK配置
 */
public class SDKConfig {
    private static final SDKConfig CONFIG = new SDKConfig();
    private String serverUrl;
    private String gdtAppKey;
    private String gdtUserActionSetId;

    public static SDKConfig getConfig() {
        return CONFIG;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getGdtAppKey() {
        return gdtAppKey;
    }

    public void setGdtAppKey(String gdtAppKey) {
        this.gdtAppKey = gdtAppKey;
    }

    public String getGdtUserActionSetId() {
        return gdtUserActionSetId;
    }

    public void setGdtUserActionSetId(String gdtUserActionSetId) {
        this.gdtUserActionSetId = gdtUserActionSetId;
    }
}
