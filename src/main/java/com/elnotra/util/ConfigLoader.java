package com.elnotra.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work (channel and key sends of the TV guide and similar) one task at a time on
 * its own thread, in the order it was handed in.
 */
public final class ConfigLoader {
    private static ConfigLoader instance;

    private ExecutorService executor;

    private volatile Runnable listener;

    private ConfigLoader() {
    }

    public static synchronized ConfigLoader getInstance() {
        if (instance == null) {
            instance = new ConfigLoader();
        }
        return instance;
    }

    public final synchronized void execute(Runnable task) {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        final Runnable work = task;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                work.run();
                Runnable done = listener;
                if (done != null) {
                    done.run();
                }
            }
        });
    }

    /**
     * Run on the worker thread after each task handed in; null for none.
     */
    public final void setListener(Runnable listener) {
        this.listener = listener;
    }

    /**
     * Off (on exit) lets the worker thread end once the tasks already handed in are done; work
     * handed in later starts a new one.
     */
    public final synchronized void setAutoSync(boolean enabled) {
        if (!enabled && executor != null) {
            executor.shutdown();
        }
    }
}
