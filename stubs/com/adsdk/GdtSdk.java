/*
 * Stand-in for GDT (Tencent ads)'s reporting SDK, an ad service that is not rebuilt here:
 * it logs each call with the platform, the event and the values it receives.
 */
package com.adsdk;

import android.content.Context;
import android.util.Log;

public class GdtSdk {
    public static void init(Context context, String appKey, String userActionSetId) {
        Log.i("GdtSdk", "GDT init appKey=" + appKey + " userActionSetId=" + userActionSetId);
    }

    public static void onEvent(String event, String values) {
        Log.i("GdtSdk", "GDT " + event + " " + values);
    }
}
