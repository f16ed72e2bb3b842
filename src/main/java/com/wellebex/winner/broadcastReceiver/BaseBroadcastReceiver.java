/*
 * Receiver that stores a notification's extras in one static slot, then opens page "1-22" on the
 * current activity, or starts the splash screen when no activity is current. hasNewMessage and
 * takeMessage let later screens read and clear the slot.
 */
package com.wellebex.winner.broadcastReceiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ActivityLauncher;
import unnamed.ActivityStack;

/**
 * 点了推送消息的通知（com.wellebex.winner.message.view）：记下这条消息，打开消息中心；
 * 程序没有在运行时从启动页开始，首页显示时再打开消息中心。
 */
public class BaseBroadcastReceiver extends BroadcastReceiver {

	private static Bundle pendingMessage;

	@Override
	public void onReceive(Context context, Intent intent) {
		synchronized (BaseBroadcastReceiver.class) {
			// A second message that arrives before takeMessage replaces the first.
			pendingMessage = intent.getExtras();
		}
		Activity current = ActivityStack.getInstance().getCurrentActivity();
		if (current != null) {
			ActivityLauncher.openPage(current, "1-22");
		} else {
			ActivityLauncher.startSplash(context);
		}
	}

	public static synchronized boolean hasNewMessage() {
		return pendingMessage != null;
	}

	/**
	 * 取出记下的消息（msg_id 等），之后不再有新消息
	 */
	public static synchronized Bundle takeMessage() {
		Bundle message = pendingMessage;
		pendingMessage = null;
		return message;
	}
}
