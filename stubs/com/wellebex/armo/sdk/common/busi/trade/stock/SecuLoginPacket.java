// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SecuLoginPacket extends TradePacket {
	public SecuLoginPacket() {
		super(0, 0);
	}

	public SecuLoginPacket(byte[] body) {
		super(body);
	}
}
