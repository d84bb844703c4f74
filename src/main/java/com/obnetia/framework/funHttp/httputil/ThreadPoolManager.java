/*
 * Fixed pool of three threads: at most three tasks run at once, others queue.
 */
package com.obnetia.framework.funHttp.httputil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求线程池
 */
public class ThreadPoolManager {
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

	public static ExecutorService getInstance() {
		return EXECUTOR;
	}
}
