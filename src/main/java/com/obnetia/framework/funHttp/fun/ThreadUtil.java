/*
 * Posting always queues the runnable, even when already on the main thread.
 */
package com.obnetia.framework.funHttp.fun;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
	//切换到主线程执行
	public static void runOnUiThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
