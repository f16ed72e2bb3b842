// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashProductCancelPacket extends TradePacket {
	public CashProductCancelPacket() {
		super(0, 0);
	}

	public CashProductCancelPacket(byte[] body) {
		super(body);
	}
}
