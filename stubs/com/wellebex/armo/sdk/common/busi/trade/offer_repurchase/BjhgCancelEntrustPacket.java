// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7703.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class BjhgCancelEntrustPacket extends TradePacket {
	public BjhgCancelEntrustPacket() {
		super(103, 7703);
	}

	public BjhgCancelEntrustPacket(byte[] body) {
		super(body);
	}
}
