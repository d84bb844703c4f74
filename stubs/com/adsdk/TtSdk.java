/*
 * Stand-in for TT (ByteDance ads)'s reporting SDK, an ad service that is not rebuilt here:
 * it logs each call with the platform, the event and the values it receives.
 */
package com.adsdk;

import android.content.Context;
import android.util.Log;

public class TtSdk {
    public static void init(Context context) {
        Log.i("TtSdk", "TT init " + context.getPackageName());
    }

    public static void onEvent(String event, String values) {
        Log.i("TtSdk", "TT " + event + " " + values);
    }
}
