/*
 * Eager singleton holding the pay-check AppInfo and four platform switches; the switches are
 * package-private so ThirdSupportUtil can read them directly, and volatile so a write from one
 * thread is seen by readers on another.
 */
package com.lanrenia.welfareh5sdk.helper;

import com.lanrenia.welfareh5sdk.data.AppInfo;

/**
 * 进程内缓存：各投放平台开关（由ThirdSupportUtil读取）与应用信息
 */
public class CacheHelper {
    private static final CacheHelper CACHE = new CacheHelper();
    /**
     * Final, so every caller shares and mutates this one AppInfo.
     */
    private final AppInfo appInfo = new AppInfo();
    volatile boolean ksSupport;
    volatile boolean ttSupport;
    volatile boolean gdtSupport;
    volatile boolean qlSupport;

    public static CacheHelper getCache() {
        return CACHE;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setIfKSSupport(boolean ksSupport) {
        this.ksSupport = ksSupport;
    }

    public void setIfTTSupport(boolean ttSupport) {
        this.ttSupport = ttSupport;
    }

    public void setIfGDTSupport(boolean gdtSupport) {
        this.gdtSupport = gdtSupport;
    }

    public void setIfQLSupport(boolean qlSupport) {
        this.qlSupport = qlSupport;
    }
}
