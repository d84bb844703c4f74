/*
 * Holds the payment report check switch, which stays off until setPayCheck(true), since boolean
 * fields default to false.
 */
package com.lanrenia.welfareh5sdk.data;

/**
 * 应用信息
 */
public class AppInfo {
    //支付上报校验开关，默认关闭
    private boolean payCheck;

    public boolean ifPayCheck() {
        return payCheck;
    }

    public void setPayCheck(boolean payCheck) {
        this.payCheck = payCheck;
    }
}
