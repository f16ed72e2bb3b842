// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.timertask;

import com.wellebex.armo.sdk.common.util.NetworkDataWorker;

public class ScheduledFactory {
	/** Runs the task every getPeriodTime() ms, the first time one period from now. */
	public static void regiest(TimerTask task) {
		NetworkDataWorker.getInstance().schedule(task);
	}

	public static void unRegiest(TimerTask task) {
		NetworkDataWorker.getInstance().cancel(task);
	}
}
