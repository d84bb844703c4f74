/*
 * Reports to QiLinSdk: initialization at launcher creation, then register, purchase and
 * activity-result events.
 */
package com.lanrenia.welfareh5sdk.helper.analysis;

import android.content.Context;
import android.content.Intent;

import com.adsdk.QiLinSdk;
import com.lanrenia.welfareh5sdk.data.GameRoleInfo;
import com.lanrenia.welfareh5sdk.data.OrderInfo;

/**
 * 爱奇艺上报
 */
public class QiLinAnalysisObserver implements IBaseAnalysisObserver {
    @Override
    public void onLauncherCreate(Context context) {
        QiLinSdk.init(context);
    }

    @Override
    public void onRegister(Context context, String uid, String uname) {
        QiLinSdk.onEvent("register", "uid=" + uid);
    }

    @Override
    public void onPaymentSuccess(Context context, String uid, String uname, OrderInfo orderInfo, GameRoleInfo gameRoleInfo, boolean onlyThird) {
        // amount is a double, so 6.0 yuan is sent as "amount=6.0".
        QiLinSdk.onEvent("purchase", "amount=" + orderInfo.getAmount());
    }

    @Override
    public void onActivityResult(Context activity, int requestCode, int resultCode, Intent data) {
        // data is never read, so a null Intent is accepted; requestCode 7 and resultCode -1 give
        // "requestCode=7 resultCode=-1".
        QiLinSdk.onEvent("activity_result", "requestCode=" + requestCode + " resultCode=" + resultCode);
    }
}
