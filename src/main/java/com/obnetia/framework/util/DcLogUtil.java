/*
 * Writes debug-level messages to logcat under the tag DcLog.
 */
package com.obnetia.framework.util;

import android.util.Log;

public class DcLogUtil {
	public static void d(String msg) {
		Log.d("DcLog", msg);
	}
}
