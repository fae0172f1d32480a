package io.dcloud.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short tasks, such as ad reports, off the caller's thread.
 */
public class ThreadPool {
    private static final ThreadPool instance = new ThreadPool();
    /**
     * A cached pool starts a thread when none is idle and reuses idle ones, so tasks run
     * concurrently and in no fixed order.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPool self() {
        return instance;
    }

    public void addThreadTask(Runnable task) {
        executor.execute(task);
    }
}
