/*
 * Sends the SDK's ad-attribution events to a set of platform observers held by one shared
 * AnalysisSubject, and builds the composite channel ID those platforms are chosen from. Only the
 * YXKJ observer is subscribed from the start. onApplicationCreate records which platforms the
 * channel string enables and subscribes GDT. onLauncherCreate subscribes TT, KS and QL. Account,
 * role, logout, exit and payment events are handed to the CPS thread pool so callers return at
 * once, while lifecycle, activity-result and permission callbacks run on the caller's thread.
 * Payments can first be checked with the server, which may keep some platforms from receiving the
 * report.
 */
package com.lanrenia.welfareh5sdk.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.lanrenia.welfareh5sdk.api.WelfateApi;
import com.lanrenia.welfareh5sdk.data.AppInitParams;
import com.lanrenia.welfareh5sdk.data.GameRoleInfo;
import com.lanrenia.welfareh5sdk.data.OrderInfo;
import com.lanrenia.welfareh5sdk.data.ReportJudgeBean;
import com.lanrenia.welfareh5sdk.data.SDKConfig;
import com.lanrenia.welfareh5sdk.helper.analysis.AnalysisSubject;
import com.lanrenia.welfareh5sdk.helper.analysis.GDTAnalysisObserver;
import com.lanrenia.welfareh5sdk.helper.analysis.IAnalysisSubject;
import com.lanrenia.welfareh5sdk.helper.analysis.IBaseAnalysisObserver;
import com.lanrenia.welfareh5sdk.helper.analysis.KSAnalysisObserver;
import com.lanrenia.welfareh5sdk.helper.analysis.QiLinAnalysisObserver;
import com.lanrenia.welfareh5sdk.helper.analysis.TTAnalysisObserver;
import com.lanrenia.welfareh5sdk.helper.analysis.YXKJAnalysisObserver;
import com.lanrenia.welfareh5sdk.net.WelfareController;
import com.lanrenia.welfareh5sdk.utils.ChannelUtil;
import com.lanrenia.welfareh5sdk.utils.LogUtils;
import com.lanrenia.welfareh5sdk.utils.threadTool.ThreadPoolProxyFactory;

import java.util.Iterator;

/**
 * 投放分析助手
 */
public class AnalysisHelper {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads only a fully
     * constructed instance.
     */
    private static volatile AnalysisHelper INSTANCE;
    private static final String TAG = "AnalysisHelper";
    public static final String EVENT_LOGIN = "account_login";
    public static final String EVENT_LOGOUT = "logout";
    public static final String EVENT_GAMEROLE = "game_role_info";
    public static final String EVENT_REGISTER = "account_register";
    public static final String EVENT_LOGIN_PHONE="phone_login";
    public static final String EVENT_EXIT="exit";

    /**
     * Final and built once in the constructor as an AnalysisSubject; reportPayDataWithoutChannel
     * relies on that concrete type when it casts to read the observer list.
     */
    private final IAnalysisSubject analysisSubject;
    /**
     * Each platform observer is created lazily at most once and kept in these fields, so a
     * repeated onApplicationCreate or onLauncherCreate subscribes the same object again rather
     * than a new one.
     */
    private TTAnalysisObserver ttAnalysisObserver;
    private KSAnalysisObserver ksAnalysisObserver;
    private GDTAnalysisObserver gdtAnalysisObserver;
    private QiLinAnalysisObserver qiLinAnalysisObserver;

    /**
     * 构造方法
     */
    private AnalysisHelper() {
        analysisSubject = new AnalysisSubject();
        // The YXKJ observer is subscribed unconditionally, so it is in the list before any
        // platform observer is added.
        analysisSubject.subscribeAnalysis(new YXKJAnalysisObserver());
    }


    /**
     * The null check runs once without the lock for speed and again inside it, so two threads
     * racing on first use still create only one helper.
     */
    public static AnalysisHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (AnalysisHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AnalysisHelper();
                }
            }
        }
        return INSTANCE;
    }
    /**
     * Starts from ChannelUtil's channel and appends "_" plus each platform SDK's own channel, in
     * GDT, TT, KS order, when that platform is enabled and its channel is non-empty; e.g. base
     * "abc" with GDT "x" and TT "y" gives "abc_x_y".
     */
    public String getChannelID(Context context) {
        String channelID = ChannelUtil.getChannel(context);

        if (ThirdSupportUtil.ifGDTReport() && !TextUtils.isEmpty(ChannelReaderUtil.getChannel(context))) {
            channelID = channelID + "_" + ChannelReaderUtil.getChannel(context);
        }
        if (ThirdSupportUtil.ifTTReport() && !TextUtils.isEmpty(HumeSDK.getChannel(context))) {
            channelID = channelID + "_" + HumeSDK.getChannel(context);
        }
        if (ThirdSupportUtil.ifKSReport() && !TextUtils.isEmpty(TurboHelper.getChannel(context))) {
            channelID = channelID + "_" + TurboHelper.getChannel(context);
        }
        LogUtils.i("channelID:" + channelID);
        return channelID;
    }

    /**
     * Application Create
     *
     * @param application
     */
    public void onApplicationCreate(Application application) {
        // Each platform flag is set in the cache when the raw channel contains that platform's
        // marker; flags are only ever switched on here, never cleared.
        if (ChannelUtil.getChannel(application).contains(ThirdSupportUtil.ks)) {
            CacheHelper.getCache().setIfKSSupport(true);
        }
        // TT is enabled from the composite ID instead of the raw channel, and any ID containing
        // "api_" keeps TT disabled even when the TT marker is present.
        if (getInstance().getChannelID(application).contains(ThirdSupportUtil.jrtt) && !getInstance().getChannelID(application).contains("api_")) {
            CacheHelper.getCache().setIfTTSupport(true);
        }
        if (ChannelUtil.getChannel(application).contains(ThirdSupportUtil.gdt) || ChannelUtil.getChannel(application).contains(ThirdSupportUtil.gdt_new)) {
            CacheHelper.getCache().setIfGDTSupport(true);
        }
        if (ChannelUtil.getChannel(application).contains(ThirdSupportUtil.ql)) {
            CacheHelper.getCache().setIfQLSupport(true);
        }

        // GDT is the only platform observer subscribed at application start, before the event is
        // forwarded, so it receives onApplicationCreate along with YXKJ.
        if (ThirdSupportUtil.ifGDTReport()) {
            if (gdtAnalysisObserver == null) {
                gdtAnalysisObserver = new GDTAnalysisObserver();
            }
            analysisSubject.subscribeAnalysis(gdtAnalysisObserver);
        } else {
            LogUtils.i("不初始化广点通，当前渠道-->" + ChannelUtil.getChannel(application));
        }
        // The GDT app key and user action set ID from SDKConfig are passed to every subscribed
        // observer in one params object.
        AppInitParams initParams = new AppInitParams();
        initParams.setGDTAppKey(SDKConfig.getConfig().getGdtAppKey());
        initParams.setGDTUserActionSetID(SDKConfig.getConfig().getGdtUserActionSetId());
        analysisSubject.onApplicationCreate(application, initParams);

    }

    /**
     * Launcher Activity Create
     */
    public void onLauncherCreate(Context context) {

        // TT, KS and QL are subscribed only here; if onApplicationCreate was forwarded earlier,
        // these observers were not yet in the list to receive it.
        if (ThirdSupportUtil.ifTTReport()) {
            if (ttAnalysisObserver == null) {
                ttAnalysisObserver = new TTAnalysisObserver();
            }
            analysisSubject.subscribeAnalysis(ttAnalysisObserver);
        } else {
            LogUtils.i("不初始化头条，当前渠道-->" + ChannelUtil.getChannel(context));
        }
        if (ThirdSupportUtil.ifKSReport()) {
            if (ksAnalysisObserver == null) {
                ksAnalysisObserver = new KSAnalysisObserver();
            }
            analysisSubject.subscribeAnalysis(ksAnalysisObserver);
        } else {
            LogUtils.i("不初始化快手，当前渠道-->" + ChannelUtil.getChannel(context));
        }

        if (ThirdSupportUtil.ifQLReport()) {
            if (qiLinAnalysisObserver == null) {
                qiLinAnalysisObserver = new QiLinAnalysisObserver();
            }
            analysisSubject.subscribeAnalysis(qiLinAnalysisObserver);
        } else {
            LogUtils.i("不初始化爱奇艺，当前渠道-->" + ChannelUtil.getChannel(context));
        }
        // Forwarded after all subscriptions, so every observer enabled above receives this launch
        // event.
        analysisSubject.onLauncherCreate(context);
    }

    /**
     * 账号注册成功：
     *
     * @param uid   用户平台id
     * @param uname 用户平台名称
     */
    public void onRegister(Context context, String uid, String uname) {
        LogUtils.i("onRegister-->uid--" + uid);
        LogUtils.i("onRegister-->uname--" + uname);
        // Runs on the CPS pool, so observers see the event after this method has returned and
        // possibly out of order with other queued events.
        ThreadPoolProxyFactory.getCPSThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                analysisSubject.onRegister(context, uid, uname);
            }
        });

    }

    /**
     * 账号登录成功：
     *
     * @param uid   用户平台id
     * @param uname 用户平台名称
     */
    public void onAccountLogin(Context context, String uid, String uname) {
        LogUtils.i("onAccountLogin-->uid--" + uid);
        LogUtils.i("onAccountLogin-->uname--" + uname);

        ThreadPoolProxyFactory.getCPSThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                analysisSubject.onAccountLogin(context, uid, uname);
            }
        });


    }

    /**
     * 账号手机登录成功：
     *
     * @param uid   用户平台id
     * @param uname 用户平台名称
     */
    public void onLoginByPhone(Context context, String uid, String uname) {
        LogUtils.i("onLoginByPhone-->uid--" + uid);
        LogUtils.i("onLoginByPhone-->uname--" + uname);
        ThreadPoolProxyFactory.getCPSThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                analysisSubject.onLoginByPhone(context, uid, uname);
            }
        });
    }

    /**
     * 账号注销：
     *
     * @param uid   用户平台id
     * @param uname 用户平台名称
     */
    public void onLogout(String uid, String uname) {
        // Same asynchronous hand-off as login, without logging the account.
        ThreadPoolProxyFactory.getCPSThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                analysisSubject.onLogout(uid, uname);
            }
        });


    }

    /**
     * onPause
     *
     * @param context
     */
    public void onPause(Context context) {
        // Lifecycle callbacks are forwarded synchronously on the caller's thread, unlike the
        // account and payment events.
        analysisSubject.onPause(context);
    }

    /**
     * onResume
     *
     * @param context
     */
    public void onResume(Context context) {
        analysisSubject.onResume(context);
    }

    /**
     * onDestroy
     *
     * @param context
     */
    public void onDestroy(Context context) {
        analysisSubject.onDestroy(context);
    }

    /**
     * on活动结果回调
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(Context activity, int requestCode, int resultCode, Intent data) {
        analysisSubject.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * on权限请求回调
     *
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The activity argument is not forwarded; observers get only the request code, permissions
        // and results.
        analysisSubject.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 支付成功
     *
     * @param context
     * @param uid
     * @param uname
     * @param orderInfo
     */
    public void onPaymentSuccess(Context context, String uid, String uname, OrderInfo orderInfo, GameRoleInfo gameRoleInfo, boolean onlyThird) {
        // When the app info asks for a pay check, the server decides which platforms get this
        // payment; otherwise every subscribed observer is told directly.
        if (CacheHelper.getCache().getAppInfo().ifPayCheck()) {
            // The amount is sent as text, e.g. an amount of 6 becomes "6"; if the check request
            // fails, the payment is still reported to every observer.
            WelfateApi.api.getReportCheck(context, "pay", "" + orderInfo.getAmount(), new WelfareController.ResultCallback<ReportJudgeBean>() {
                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    reportPayData(context, uid, uname, orderInfo, gameRoleInfo, onlyThird);
                }

                @Override
                public void onSuccess(ReportJudgeBean data) {

                    // A report value of "0" sends the payment through per-platform filtering; any
                    // other value reports it to all observers.
                    if (data.report.equals("0")) {
                        reportPayDataWithoutChannel(context, uid, uname, orderInfo, gameRoleInfo, onlyThird, data);
                    } else {
                        reportPayData(context, uid, uname, orderInfo, gameRoleInfo, onlyThird);
                    }

                }
            });
        } else {
            reportPayData(context, uid, uname, orderInfo, gameRoleInfo, onlyThird);
        }


    }

    /**
     * Logs the payment, then hands it to the subject on the CPS pool so every subscribed observer
     * is called.
     */
    public void reportPayData(Context context, String uid, String uname, OrderInfo orderInfo, GameRoleInfo gameRoleInfo, boolean onlyThird) {
        LogUtils.i("onPaymentSuccess-->uid--" + uid);
        LogUtils.i("onPaymentSuccess-->uname--" + uname);
        LogUtils.i("onPaymentSuccess-->orderInfo--" + orderInfo.toString());
        LogUtils.i("onPaymentSuccess-->gameRoleInfo--" + gameRoleInfo.toString());
        ThreadPoolProxyFactory.getCPSThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                analysisSubject.onPaymentSuccess(context, uid, uname, orderInfo, gameRoleInfo, onlyThird);
            }
        });

    }

    /**
     * Calls observers one by one instead of through the subject, so individual platforms can be
     * skipped according to the server's ReportJudgeBean.
     */
    public void reportPayDataWithoutChannel(Context context, String uid, String uname, OrderInfo orderInfo, GameRoleInfo gameRoleInfo, boolean onlyThird, ReportJudgeBean ifReportBean) {
        LogUtils.i("onPaymentSuccess WithoutChannel-->uid--" + uid);
        LogUtils.i("onPaymentSuccess WithoutChannel-->uname--" + uname);
        LogUtils.i("onPaymentSuccess WithoutChannel-->orderInfo--" + orderInfo.toString());
        LogUtils.i("onPaymentSuccess WithoutChannel-->gameRoleInfo--" + gameRoleInfo.toString());
        ThreadPoolProxyFactory.getCPSThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                // When TT is refused, only the TT observer is skipped and the GDT, KS and QL flags
                // are not consulted; e.g. TT false and GDT false still reports to GDT.
                if (!ifReportBean.ifTTReport()) {
                    // Reads the subject's own observer list through the cast, so the set of
                    // receivers is whatever has been subscribed at the moment this task runs.
                    Iterator<IBaseAnalysisObserver> iterator = ((AnalysisSubject) analysisSubject).getList().iterator();
                    while (iterator.hasNext()) {
                        IBaseAnalysisObserver analysisObserver = iterator.next();
                        if (!(analysisObserver instanceof TTAnalysisObserver)) {
                            analysisObserver.onPaymentSuccess(context, uid, uname, orderInfo, gameRoleInfo, onlyThird);
                        } else {
                            LogUtils.i("不上报头条");
                        }
                    }
                } else {
                    // Each subscribed observer is checked against its platform's answer.
                    for (IBaseAnalysisObserver analysisObserver : ((AnalysisSubject) analysisSubject).getList()) {
                        // An observer is skipped only when the answer for its own platform is
                        // false; YXKJ and any other unmatched observer always receive the payment.
                        if (!ifReportBean.ifGDTReport() && analysisObserver instanceof GDTAnalysisObserver) {
                            LogUtils.i("不上报广点通");
                        } else {
                            if (!ifReportBean.ifKSReport() && analysisObserver instanceof KSAnalysisObserver) {
                                LogUtils.i("不上报快手");
                            } else {
                                if (!ifReportBean.ifQLReport() && analysisObserver instanceof QiLinAnalysisObserver) {
                                    LogUtils.i("不上报爱奇艺");
                                } else {
                                    analysisObserver.onPaymentSuccess(context, uid, uname, orderInfo, gameRoleInfo, onlyThird);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 角色信息变化上报
     *
     * @param context
     * @param uid         帐号id
     * @param uname       帐号
     * @param sid         区服id
     * @param roleID      角色id
     * @param roleName    角色名称
     * @param roleLevel   角色等级
     * @param zhanli      战力
     * @param vipLevel    vip等级
     * @param gameRoleEnum 角色信息
     */
    public void onPlayerInfoChange(Context context, String uid, String uname, String sid, String roleID, String roleName, int roleLevel, String zhanli, int vipLevel, GameRoleInfo gameRoleEnum) {

        LogUtils.i("onPlayerInfoChange-->gameRoleInfo--" + gameRoleEnum.toString());

        // Role details are logged on the caller's thread, but the observers are called later on
        // the CPS pool.
        ThreadPoolProxyFactory.getCPSThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                analysisSubject.onPlayerInfoChange(context, uid, uname, sid, roleID, roleName, roleLevel, zhanli, vipLevel, gameRoleEnum);
            }
        });

    }

    /**
     * 退出游戏
     *
     * @param context
     */
    public void onExitApp(Context context, String uid, String uname) {
        // Queued like the other account events, so observers may be called after the exit call has
        // returned.
        ThreadPoolProxyFactory.getCPSThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                analysisSubject.onExitApp(context, uid, uname);
            }
        });


    }
}
