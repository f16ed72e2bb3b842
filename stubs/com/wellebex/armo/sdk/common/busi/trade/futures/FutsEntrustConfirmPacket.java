// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FutsEntrustConfirmPacket extends TradePacket {
	public FutsEntrustConfirmPacket() {
		super(0, 0);
	}

	public FutsEntrustConfirmPacket(byte[] body) {
		super(body);
	}
}
