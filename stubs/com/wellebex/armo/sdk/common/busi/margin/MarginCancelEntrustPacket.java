// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 112, function 304.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginCancelEntrustPacket extends TradePacket {
	public MarginCancelEntrustPacket() {
		super(112, 304);
	}

	public MarginCancelEntrustPacket(byte[] body) {
		super(body);
	}
}
