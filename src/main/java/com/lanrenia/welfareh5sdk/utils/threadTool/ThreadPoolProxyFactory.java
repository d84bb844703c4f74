/*
 * Shares one single-thread executor; as its tasks never overlap, waiting on an empty task's future
 * waits out all earlier ones.
 */
package com.lanrenia.welfareh5sdk.utils.threadTool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolProxyFactory {
    //投放事件按到达顺序逐个执行
    private static final ExecutorService CPS_THREAD_POOL = Executors.newSingleThreadExecutor();

    public static ExecutorService getCPSThreadPoolProxy() {
        return CPS_THREAD_POOL;
    }
}
