/*
 * Reports to KsSdk: initialization when the launcher is created, then register, purchase and
 * destroy events; other events use the empty defaults.
 */
package com.lanrenia.welfareh5sdk.helper.analysis;

import android.content.Context;

import com.adsdk.KsSdk;
import com.lanrenia.welfareh5sdk.data.GameRoleInfo;
import com.lanrenia.welfareh5sdk.data.OrderInfo;

/**
 * 快手上报
 */
public class KSAnalysisObserver implements IBaseAnalysisObserver {
    @Override
    public void onLauncherCreate(Context context) {
        KsSdk.init(context);
    }

    @Override
    public void onRegister(Context context, String uid, String uname) {
        KsSdk.onEvent("register", "uid=" + uid);
    }

    @Override
    public void onPaymentSuccess(Context context, String uid, String uname, OrderInfo orderInfo, GameRoleInfo gameRoleInfo, boolean onlyThird) {
        KsSdk.onEvent("purchase", "amount=" + orderInfo.getAmount());
    }

    @Override
    public void onDestroy(Context context) {
        // context must be non-null; the running app's package name becomes the event value.
        KsSdk.onEvent("destroy", context.getPackageName());
    }
}
