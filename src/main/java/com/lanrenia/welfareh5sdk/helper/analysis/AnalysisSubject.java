/*
 * Fans every lifecycle, account, payment and role event out to the subscribed observers in
 * subscription order, so one call on the subject reaches each platform. Because the subject is
 * itself an IBaseAnalysisObserver, callers use the same method set for one receiver or many. Each
 * forwarding method loops the list with no catch, so an exception from one observer ends the loop
 * and later observers miss that event.
 */
package com.lanrenia.welfareh5sdk.helper.analysis;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lanrenia.welfareh5sdk.data.AppInitParams;
import com.lanrenia.welfareh5sdk.data.GameRoleInfo;
import com.lanrenia.welfareh5sdk.data.OrderInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnalysisSubject implements IAnalysisSubject {
    //按订阅顺序保存，可在其他线程订阅时遍历
    private final CopyOnWriteArrayList<IBaseAnalysisObserver> list = new CopyOnWriteArrayList<>();

    /**
     * Returns the live list, not a copy; adding to it directly bypasses the duplicate check in
     * subscribeAnalysis.
     */
    public List<IBaseAnalysisObserver> getList() {
        return list;
    }

    @Override
    public void subscribeAnalysis(IBaseAnalysisObserver observer) {
        // addIfAbsent compares with equals, so subscribing the same observer twice keeps a single
        // entry and each event is delivered to it once, not twice.
        list.addIfAbsent(observer);
    }

    @Override
    public void onApplicationCreate(Application application, AppInitParams initParams) {
        // The for-each walks a snapshot of the copy-on-write array, so an observer subscribed
        // while this loop runs receives only later events.
        for (IBaseAnalysisObserver observer : list) {
            observer.onApplicationCreate(application, initParams);
        }
    }

    @Override
    public void onLauncherCreate(Context context) {
        for (IBaseAnalysisObserver observer : list) {
            observer.onLauncherCreate(context);
        }
    }

    @Override
    public void onRegister(Context context, String uid, String uname) {
        for (IBaseAnalysisObserver observer : list) {
            observer.onRegister(context, uid, uname);
        }
    }

    @Override
    public void onAccountLogin(Context context, String uid, String uname) {
        for (IBaseAnalysisObserver observer : list) {
            observer.onAccountLogin(context, uid, uname);
        }
    }

    @Override
    public void onLoginByPhone(Context context, String uid, String uname) {
        for (IBaseAnalysisObserver observer : list) {
            observer.onLoginByPhone(context, uid, uname);
        }
    }

    @Override
    public void onLogout(String uid, String uname) {
        for (IBaseAnalysisObserver observer : list) {
            observer.onLogout(uid, uname);
        }
    }

    @Override
    public void onPause(Context context) {
        for (IBaseAnalysisObserver observer : list) {
            observer.onPause(context);
        }
    }

    @Override
    public void onResume(Context context) {
        for (IBaseAnalysisObserver observer : list) {
            observer.onResume(context);
        }
    }

    @Override
    public void onDestroy(Context context) {
        for (IBaseAnalysisObserver observer : list) {
            observer.onDestroy(context);
        }
    }

    @Override
    public void onActivityResult(Context activity, int requestCode, int resultCode, Intent data) {
        // Of the shown observers, only QiLinAnalysisObserver acts on this event.
        for (IBaseAnalysisObserver observer : list) {
            observer.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IBaseAnalysisObserver observer : list) {
            observer.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPaymentSuccess(Context context, String uid, String uname, OrderInfo orderInfo, GameRoleInfo gameRoleInfo, boolean onlyThird) {
        // Arguments pass through untouched; the shown platform observers read only
        // orderInfo.getAmount, so a null orderInfo would throw inside them.
        for (IBaseAnalysisObserver observer : list) {
            observer.onPaymentSuccess(context, uid, uname, orderInfo, gameRoleInfo, onlyThird);
        }
    }

    @Override
    public void onPlayerInfoChange(Context context, String uid, String uname, String sid, String roleID, String roleName, int roleLevel, String zhanli, int vipLevel, GameRoleInfo gameRoleEnum) {
        // All ten values are handed on unchanged; YXKJAnalysisObserver turns them into server
        // parameters.
        for (IBaseAnalysisObserver observer : list) {
            observer.onPlayerInfoChange(context, uid, uname, sid, roleID, roleName, roleLevel, zhanli, vipLevel, gameRoleEnum);
        }
    }

    @Override
    public void onExitApp(Context context, String uid, String uname) {
        for (IBaseAnalysisObserver observer : list) {
            observer.onExitApp(context, uid, uname);
        }
    }
}
