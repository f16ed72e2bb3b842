// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class BjhgCommitPacket extends TradePacket {
	public BjhgCommitPacket() {
		super(0, 0);
	}

	public BjhgCommitPacket(byte[] body) {
		super(body);
	}
}
