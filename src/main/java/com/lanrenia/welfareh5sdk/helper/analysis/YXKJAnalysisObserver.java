/*
 * Sends account and role events to the SDK's own server rather than a third-party SDK: each
 * handler builds a fresh parameter map and passes it, with an event name from AnalysisHelper, to
 * WelfateApi.api.userLog.
 */
package com.lanrenia.welfareh5sdk.helper.analysis;

import android.content.Context;

import com.lanrenia.welfareh5sdk.api.WelfateApi;
import com.lanrenia.welfareh5sdk.data.GameRoleInfo;
import com.lanrenia.welfareh5sdk.helper.AnalysisHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SDK自有上报：账号与角色事件发往服务器
 */
public class YXKJAnalysisObserver implements IBaseAnalysisObserver {

    /**
     * A new LinkedHashMap per call matters: userLog adds the event key to the map it gets, and
     * insertion order keeps uid and uname first, then extra keys, then event.
     */
    private static Map<String, String> user(String uid, String uname) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("uname", uname);
        return params;
    }

    @Override
    public void onRegister(Context context, String uid, String uname) {
        WelfateApi.api.userLog(AnalysisHelper.EVENT_REGISTER, user(uid, uname));
    }

    @Override
    public void onAccountLogin(Context context, String uid, String uname) {
        WelfateApi.api.userLog(AnalysisHelper.EVENT_LOGIN, user(uid, uname));
    }

    @Override
    public void onLoginByPhone(Context context, String uid, String uname) {
        WelfateApi.api.userLog(AnalysisHelper.EVENT_LOGIN_PHONE, user(uid, uname));
    }

    @Override
    public void onLogout(String uid, String uname) {
        WelfateApi.api.userLog(AnalysisHelper.EVENT_LOGOUT, user(uid, uname));
    }

    @Override
    public void onPlayerInfoChange(Context context, String uid, String uname, String sid, String roleID, String roleName, int roleLevel, String zhanli, int vipLevel, GameRoleInfo gameRoleEnum) {
        Map<String, String> params = user(uid, uname);
        params.put("sid", sid);
        params.put("role_id", roleID);
        params.put("role_name", roleName);
        // Ints become strings by concatenation, e.g. roleLevel 10 becomes "10" and vipLevel 2
        // becomes "2".
        params.put("role_level", "" + roleLevel);
        params.put("zhanli", zhanli);
        params.put("vip_level", "" + vipLevel);
        // gameRoleEnum must be non-null, since name() is called on it; LEVEL_UP is sent as
        // "LEVEL_UP".
        params.put("role_event", gameRoleEnum.name());
        WelfateApi.api.userLog(AnalysisHelper.EVENT_GAMEROLE, params);
    }

    @Override
    public void onExitApp(Context context, String uid, String uname) {
        WelfateApi.api.userLog(AnalysisHelper.EVENT_EXIT, user(uid, uname));
    }
}
