// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 111, function 1005.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FutsEntrustCancelPacket extends TradePacket {
	public FutsEntrustCancelPacket() {
		super(111, 1005);
	}

	public FutsEntrustCancelPacket(byte[] body) {
		super(body);
	}
}
