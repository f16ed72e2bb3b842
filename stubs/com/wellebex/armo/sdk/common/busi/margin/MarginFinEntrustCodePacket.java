// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginFinEntrustCodePacket extends TradePacket {
	public MarginFinEntrustCodePacket() {
		super(0, 0);
	}

	public MarginFinEntrustCodePacket(byte[] body) {
		super(body);
	}
}
