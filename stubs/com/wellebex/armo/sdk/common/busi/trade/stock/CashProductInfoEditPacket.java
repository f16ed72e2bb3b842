// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashProductInfoEditPacket extends TradePacket {
	public CashProductInfoEditPacket() {
		super(0, 0);
	}

	public CashProductInfoEditPacket(byte[] body) {
		super(body);
	}
}
