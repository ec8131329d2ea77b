package com.elnotra.tuzi.impl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 线程池管理: a small fixed pool for loader threads. start() begins a new round and drops whatever
 * the previous round has not run yet.
 */
public final class ThreadPoolManager {

	private static final int POOL_SIZE = 4;

	private static final ThreadFactory DAEMONS = new ThreadFactory() {
		@Override
		public Thread newThread(Runnable task) {
			Thread thread = new Thread(task);
			thread.setDaemon(true);
			return thread;
		}
	};

	private ExecutorService pool;

	/**
	 * 开启新的线程池, 停止上一轮未完成的任务
	 */
	public final synchronized void start() {
		if (pool != null) {
			pool.shutdownNow();
		}
		pool = Executors.newFixedThreadPool(POOL_SIZE, DAEMONS);
	}

	/**
	 * 加入任务; 尚未开启时先开启
	 */
	public final synchronized void addThread(Runnable task) {
		if (pool == null || pool.isShutdown()) {
			pool = Executors.newFixedThreadPool(POOL_SIZE, DAEMONS);
		}
		pool.execute(task);
	}
}
