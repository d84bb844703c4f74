/*
 * Stand-in for KS (Kuaishou ads)'s reporting SDK, an ad service that is not rebuilt here:
 * it logs each call with the platform, the event and the values it receives.
 */
package com.adsdk;

import android.content.Context;
import android.util.Log;

public class KsSdk {
    public static void init(Context context) {
        Log.i("KsSdk", "KS init " + context.getPackageName());
    }

    public static void onEvent(String event, String values) {
        Log.i("KsSdk", "KS " + event + " " + values);
    }
}
