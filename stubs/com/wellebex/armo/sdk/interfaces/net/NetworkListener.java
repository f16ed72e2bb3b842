// Stand-in for the network SDK (not the vendor's code), written from the app's callers: a Handler
// that answers and pushed events are sent to; a message's obj is the INetworkEvent.
package com.wellebex.armo.sdk.interfaces.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

public abstract class NetworkListener extends Handler {
	public NetworkListener() {
		super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof INetworkEvent) {
			onNetResponse((INetworkEvent) msg.obj);
		}
	}

	public void onNetResponse(INetworkEvent event) {
	}
}
