// Stand-in for the network SDK (not the vendor's code), written from the app's callers: runs the
// SDK's timed work on the main looper; destroy() stops all of it.
package com.wellebex.armo.sdk.common.util;

import android.os.Handler;
import android.os.Looper;

import com.wellebex.armo.sdk.common.timertask.TimerTask;

import java.util.HashMap;
import java.util.Map;

public class NetworkDataWorker {
	private static NetworkDataWorker instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<TimerTask, Runnable> timers = new HashMap<TimerTask, Runnable>();

	public static synchronized NetworkDataWorker getInstance() {
		if (instance == null) {
			instance = new NetworkDataWorker();
		}
		return instance;
	}

	/** A task without a period runs once. */
	public synchronized void schedule(final TimerTask task) {
		cancel(task);
		Runnable runner = new Runnable() {
			public void run() {
				synchronized (NetworkDataWorker.this) {
					if (timers.get(task) != this) {
						return;
					}
					if (task.getPeriodTime() > 0) {
						handler.postDelayed(this, task.getPeriodTime());
					} else {
						timers.remove(task);
					}
				}
				task.run();
			}
		};
		timers.put(task, runner);
		handler.postDelayed(runner, Math.max(0, task.getPeriodTime()));
	}

	public synchronized void cancel(TimerTask task) {
		Runnable runner = timers.remove(task);
		if (runner != null) {
			handler.removeCallbacks(runner);
		}
	}

	public synchronized void destroy() {
		for (Runnable runner : timers.values()) {
			handler.removeCallbacks(runner);
		}
		timers.clear();
	}
}
