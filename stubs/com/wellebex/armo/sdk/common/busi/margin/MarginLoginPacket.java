// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginLoginPacket extends TradePacket {
	public MarginLoginPacket() {
		super(0, 0);
	}

	public MarginLoginPacket(byte[] body) {
		super(body);
	}
}
