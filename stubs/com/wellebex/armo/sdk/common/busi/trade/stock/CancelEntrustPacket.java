// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 304.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CancelEntrustPacket extends TradePacket {
	public CancelEntrustPacket() {
		super(103, 304);
	}

	public CancelEntrustPacket(byte[] body) {
		super(body);
	}
}
