// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginSloEntrustCodePacket extends TradePacket {
	public MarginSloEntrustCodePacket() {
		super(0, 0);
	}

	public MarginSloEntrustCodePacket(byte[] body) {
		super(body);
	}
}
