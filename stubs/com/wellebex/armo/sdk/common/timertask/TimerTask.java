// Stand-in for the network SDK (not the vendor's code), written from the app's callers: work that
// ScheduledFactory runs every period once registered.
package com.wellebex.armo.sdk.common.timertask;

public abstract class TimerTask implements Runnable {
	private int periodTime;

	/** Milliseconds between runs. */
	public void setPeriodTime(int periodTime) {
		this.periodTime = periodTime;
	}

	public int getPeriodTime() {
		return periodTime;
	}

	public abstract void run();
}
