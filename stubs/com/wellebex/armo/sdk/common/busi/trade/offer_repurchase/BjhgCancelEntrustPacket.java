// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class BjhgCancelEntrustPacket extends TradePacket {
	public BjhgCancelEntrustPacket() {
		super(0, 0);
	}

	public BjhgCancelEntrustPacket(byte[] body) {
		super(body);
	}
}
