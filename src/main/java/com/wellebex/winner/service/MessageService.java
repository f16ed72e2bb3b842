package com.wellebex.winner.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the push-message services. On start it reads its settings and, when the user may get
 * messages, connects to the message server, listens, registers the phone and keeps a heartbeat;
 * on destroy it disconnects.
 */
public abstract class MessageService extends Service {
	protected Context context;
	private boolean started = false;

	protected abstract void init();

	protected abstract boolean canStart();

	protected abstract boolean connectServer();

	protected abstract void registerListener();

	protected abstract void sendRegistration();

	protected abstract void sendHeartbeat();

	protected abstract void scheduleHeartbeat();

	protected abstract void pauseService();

	protected abstract void disconnect();

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A second start while running changes nothing.
		if (!started) {
			init();
			if (canStart() && connectServer()) {
				started = true;
				registerListener();
				sendRegistration();
				sendHeartbeat();
				scheduleHeartbeat();
			} else {
				stopSelf();
			}
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (started) {
			pauseService();
			disconnect();
			started = false;
		}
		super.onDestroy();
	}
}
