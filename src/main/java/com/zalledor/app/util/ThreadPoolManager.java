package com.zalledor.app.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One shared pool for background work.
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager instance = new ThreadPoolManager();
    private final ScheduledExecutorService pool = Executors.newScheduledThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    /**
     * Runs the task on the pool, at once when delayMillis is null, else after that delay.
     */
    public void execute(Runnable task, Long delayMillis) {
        if (delayMillis == null) {
            pool.execute(task);
        } else {
            pool.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
        }
    }
}
