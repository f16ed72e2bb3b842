// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 512.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashReservedCancelPacket extends TradePacket {
	public CashReservedCancelPacket() {
		super(103, 512);
	}

	public CashReservedCancelPacket(byte[] body) {
		super(body);
	}
}
