/*
 * Reports to TtSdk: initialization at launcher creation, then register, purchase, pause and resume
 * events.
 */
package com.lanrenia.welfareh5sdk.helper.analysis;

import android.content.Context;

import com.adsdk.TtSdk;
import com.lanrenia.welfareh5sdk.data.GameRoleInfo;
import com.lanrenia.welfareh5sdk.data.OrderInfo;

/**
 * 头条上报
 */
public class TTAnalysisObserver implements IBaseAnalysisObserver {
    @Override
    public void onLauncherCreate(Context context) {
        TtSdk.init(context);
    }

    @Override
    public void onRegister(Context context, String uid, String uname) {
        TtSdk.onEvent("register", "uid=" + uid);
    }

    @Override
    public void onPaymentSuccess(Context context, String uid, String uname, OrderInfo orderInfo, GameRoleInfo gameRoleInfo, boolean onlyThird) {
        // E.g. an order of 30.0 gives "amount=30.0".
        TtSdk.onEvent("purchase", "amount=" + orderInfo.getAmount());
    }

    @Override
    public void onPause(Context context) {
        // Pause and resume send only the package name, so both need a non-null context and carry
        // no user data.
        TtSdk.onEvent("pause", context.getPackageName());
    }

    @Override
    public void onResume(Context context) {
        TtSdk.onEvent("resume", context.getPackageName());
    }
}
