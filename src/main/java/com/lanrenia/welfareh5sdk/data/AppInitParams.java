/*
 * Carries the two GDT values that GDTAnalysisObserver.onApplicationCreate hands to GdtSdk.init;
 * both stay null until set, and GdtSdk receives whatever is present.
 */
package com.lanrenia.welfareh5sdk.data;

/**
 * 初始化参数
 */
public class AppInitParams {
    private String gdtAppKey;
    private String gdtUserActionSetID;

    public String getGDTAppKey() {
        return gdtAppKey;
    }

    public void setGDTAppKey(String gdtAppKey) {
        this.gdtAppKey = gdtAppKey;
    }

    public String getGDTUserActionSetID() {
        return gdtUserActionSetID;
    }

    public void setGDTUserActionSetID(String gdtUserActionSetID) {
        this.gdtUserActionSetID = gdtUserActionSetID;
    }
}
