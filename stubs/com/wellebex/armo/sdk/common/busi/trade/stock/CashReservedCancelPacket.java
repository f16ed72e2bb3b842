// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashReservedCancelPacket extends TradePacket {
	public CashReservedCancelPacket() {
		super(0, 0);
	}

	public CashReservedCancelPacket(byte[] body) {
		super(body);
	}
}
