/*
 * A process-wide singleton with a single worker thread, so queued requests run strictly one after
 * another, first added first run.
 */
package com.qualatia.wldlibrary.download;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs download requests one at a time on a background thread, in the order they are added.
 */
public class DownloadThreadPool {

    private static volatile DownloadThreadPool instance;

    private final ThreadPoolExecutor executor =
            (ThreadPoolExecutor) Executors.newFixedThreadPool(1);

    private DownloadThreadPool() {
    }

    public static DownloadThreadPool getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (DownloadThreadPool.class) {
                if (instance == null) {
                    instance = new DownloadThreadPool();
                }
            }
        }
        return instance;
    }

    public void addTask(DownloadApkRequest request) {
        // A request that finds another one running is told it is waiting. The check only reflects
        // the moment of the call.
        if (executor.getActiveCount() > 0) {
            request.notifyWait();
        }
        executor.execute(request);
    }
}
