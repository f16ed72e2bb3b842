// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 112, function 700.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginFinEntrustCodePacket extends TradePacket {
	public MarginFinEntrustCodePacket() {
		super(112, 700);
	}

	public MarginFinEntrustCodePacket(byte[] body) {
		super(body);
	}
}
