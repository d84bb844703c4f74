/*
 * Defines every event an analysis observer can receive, each with an empty default body, so an
 * implementation overrides only what it reports and silently ignores the rest. AnalysisSubject
 * forwards each method one to one, so an event added here also needs a forwarding loop there, or
 * subscribers never see it.
 */
package com.lanrenia.welfareh5sdk.helper.analysis;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lanrenia.welfareh5sdk.data.AppInitParams;
import com.lanrenia.welfareh5sdk.data.GameRoleInfo;
import com.lanrenia.welfareh5sdk.data.OrderInfo;

/**
 * 投放平台观察者：各平台只实现自己上报的事件
 */
public interface IBaseAnalysisObserver {
    default void onApplicationCreate(Application application, AppInitParams initParams) {
    }

    default void onLauncherCreate(Context context) {
    }

    default void onRegister(Context context, String uid, String uname) {
    }

    default void onAccountLogin(Context context, String uid, String uname) {
    }

    default void onLoginByPhone(Context context, String uid, String uname) {
    }

    /**
     * Logout and permission results carry no Context, unlike the other events.
     */
    default void onLogout(String uid, String uname) {
    }

    default void onPause(Context context) {
    }

    default void onResume(Context context) {
    }

    default void onDestroy(Context context) {
    }

    default void onActivityResult(Context activity, int requestCode, int resultCode, Intent data) {
    }

    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    default void onPaymentSuccess(Context context, String uid, String uname, OrderInfo orderInfo, GameRoleInfo gameRoleInfo, boolean onlyThird) {
    }

    /**
     * zhanli is a String while the levels are ints; YXKJAnalysisObserver sends all of them as
     * strings.
     */
    default void onPlayerInfoChange(Context context, String uid, String uname, String sid, String roleID, String roleName, int roleLevel, String zhanli, int vipLevel, GameRoleInfo gameRoleEnum) {
    }

    default void onExitApp(Context context, String uid, String uname) {
    }
}
