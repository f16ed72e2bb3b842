// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SellablePacket extends TradePacket {
	public SellablePacket() {
		super(0, 0);
	}

	public SellablePacket(byte[] body) {
		super(body);
	}
}
