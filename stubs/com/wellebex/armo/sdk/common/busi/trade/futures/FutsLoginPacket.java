// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FutsLoginPacket extends TradePacket {
	public FutsLoginPacket() {
		super(0, 0);
	}

	public FutsLoginPacket(byte[] body) {
		super(body);
	}
}
