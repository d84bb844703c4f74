/*
 * Static read-only access to the platform switches held in CacheHelper; each method returns false
 * until the matching setIfXSupport setter has run, and sees later changes at once.
 */
package com.lanrenia.welfareh5sdk.helper;

/**
 * 第三方投放平台：渠道号中含有平台标记即开启该平台
 */
public class ThirdSupportUtil {
    public static final String ks = "ks";
    public static final String jrtt = "jrtt";
    public static final String gdt = "gdt";
    public static final String gdt_new = "ylh";
    public static final String ql = "ql";

    public static boolean ifGDTReport() {
        return CacheHelper.getCache().gdtSupport;
    }

    public static boolean ifTTReport() {
        return CacheHelper.getCache().ttSupport;
    }

    public static boolean ifKSReport() {
        return CacheHelper.getCache().ksSupport;
    }

    public static boolean ifQLReport() {
        return CacheHelper.getCache().qlSupport;
    }
}
