/*
 * Reports to GdtSdk: initialization at application creation with the keys from AppInitParams, then
 * register, purchase and permission-result events; all other events fall to the empty defaults.
 */
package com.lanrenia.welfareh5sdk.helper.analysis;

import android.app.Application;
import android.content.Context;

import com.adsdk.GdtSdk;
import com.lanrenia.welfareh5sdk.data.AppInitParams;
import com.lanrenia.welfareh5sdk.data.GameRoleInfo;
import com.lanrenia.welfareh5sdk.data.OrderInfo;

/**
 * 广点通上报
 */
public class GDTAnalysisObserver implements IBaseAnalysisObserver {
    @Override
    public void onApplicationCreate(Application application, AppInitParams initParams) {
        // initParams must be non-null, since its getters are called here; among the shown
        // observers this one alone initializes in onApplicationCreate rather than
        // onLauncherCreate.
        GdtSdk.init(application, initParams.getGDTAppKey(), initParams.getGDTUserActionSetID());
    }

    @Override
    public void onRegister(Context context, String uid, String uname) {
        GdtSdk.onEvent("register", "uid=" + uid);
    }

    @Override
    public void onPaymentSuccess(Context context, String uid, String uname, OrderInfo orderInfo, GameRoleInfo gameRoleInfo, boolean onlyThird) {
        GdtSdk.onEvent("purchase", "amount=" + orderInfo.getAmount());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        GdtSdk.onEvent("permission_result", "requestCode=" + requestCode);
    }
}
