package com.obrilor.driver.fastlogin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs work off the UI thread on one shared pool of daemon threads.
 */
public class ExecutorManager {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ExecutorManager");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void run(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
