/*
 * Declares the SDK's two server calls; the api field is one shared WelfareController, created with
 * the interface, through which observers send events.
 */
package com.lanrenia.welfareh5sdk.api;

import android.content.Context;

import com.lanrenia.welfareh5sdk.data.ReportJudgeBean;
import com.lanrenia.welfareh5sdk.net.WelfareController;

import java.util.Map;

/**
 * SDK服务器接口
 */
public interface WelfateApi {
    WelfateApi api = new WelfareController();

    //账号与角色事件
    void userLog(String event, Map<String, String> params);

    //询问服务器是否上报
    void getReportCheck(Context context, String type, String amount, WelfareController.ResultCallback<ReportJudgeBean> callback);
}
