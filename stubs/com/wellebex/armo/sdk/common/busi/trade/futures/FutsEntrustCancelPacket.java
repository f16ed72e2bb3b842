// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FutsEntrustCancelPacket extends TradePacket {
	public FutsEntrustCancelPacket() {
		super(0, 0);
	}

	public FutsEntrustCancelPacket(byte[] body) {
		super(body);
	}
}
