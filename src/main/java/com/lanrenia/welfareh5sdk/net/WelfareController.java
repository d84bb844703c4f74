/*
 * Implements the SDK's server calls as HttpImpl requests built on SDKConfig's server URL. userLog
 * sends a GET with the event merged into its parameters and gives the caller nothing back.
 * getReportCheck POSTs type and amount, parses the JSON reply into a ReportJudgeBean, and maps
 * each outcome to a ResultCallback call: onSuccess with the bean, onFailed(-2) when the reply
 * cannot be parsed, onFailed(-1) on an IOException.
 */
package com.lanrenia.welfareh5sdk.net;

import android.content.Context;

import com.lanrenia.welfareh5sdk.api.WelfateApi;
import com.lanrenia.welfareh5sdk.data.ReportJudgeBean;
import com.lanrenia.welfareh5sdk.data.SDKConfig;
import com.obnetia.framework.funHttp.fun.HttpImpl;
import com.obnetia.framework.funHttp.fun.request.Request;
import com.obnetia.framework.funHttp.fun.response.HttpResponse;
import com.obnetia.framework.funHttp.fun.response.NetworkResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class WelfareController implements WelfateApi {

    public interface ResultCallback<T> {
        void onFailed(int errorCode, String errorMsg);

        void onSuccess(T data);
    }

    @Override
    public void userLog(String event, Map<String, String> params) {
        // Writes into the caller's map, so params must be mutable; in a LinkedHashMap the event
        // key lands last.
        params.put("event", event);
        // The URL already holds "?method=user.log", so Request appends the GET parameters after
        // "&", e.g. uid u1 gives .../?method=user.log&uid=u1 and so on.
        HttpImpl.getInstance().execute(new Request<String>(Request.GET, SDKConfig.getConfig().getServerUrl() + "/?method=user.log", params) {
            @Override
            public HttpResponse<String> parseNetworkResponse(NetworkResponse response) {
                return new HttpResponse<>(new String(response.data, StandardCharsets.UTF_8));
            }

            @Override
            public void sendResponse(String result) {
            }

            @Override
            public void sendError(IOException error) {
            }
        });
    }

    @Override
    public void getReportCheck(Context context, String type, String amount, ResultCallback<ReportJudgeBean> callback) {
        // A HashMap, so the order of type and amount in the POST body is not fixed.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("amount", amount);
        HttpImpl.getInstance().execute(new Request<ReportJudgeBean>(Request.POST, SDKConfig.getConfig().getServerUrl() + "/?method=report.check", params) {
            @Override
            public HttpResponse<ReportJudgeBean> parseNetworkResponse(NetworkResponse response) {
                try {
                    JSONObject json = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
                    ReportJudgeBean bean = new ReportJudgeBean();
                    // getString throws when "report" is absent, which ends in onFailed(-2);
                    // optString gives an empty value for a missing platform key, so that
                    // platform's ifXReport is false.
                    bean.report = json.getString("report");
                    bean.tt = json.optString("tt");
                    bean.gdt = json.optString("gdt");
                    bean.ks = json.optString("ks");
                    bean.ql = json.optString("ql");
                    return new HttpResponse<>(bean);
                } catch (JSONException e) {
                    //无法解析的结果按失败处理
                    return new HttpResponse<>(null);
                }
            }

            @Override
            public void sendResponse(ReportJudgeBean result) {
                if (result == null) {
                    callback.onFailed(-2, "无法解析的结果");
                } else {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void sendError(IOException error) {
                callback.onFailed(-1, error.getMessage());
            }
        });
    }
}
