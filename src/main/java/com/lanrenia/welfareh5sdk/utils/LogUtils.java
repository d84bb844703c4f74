/*
 * Writes info-level messages to logcat under the fixed tag WelfareSDK.
 */
package com.lanrenia.welfareh5sdk.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "WelfareSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
