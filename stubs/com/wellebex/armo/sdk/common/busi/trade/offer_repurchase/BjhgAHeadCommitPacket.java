// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class BjhgAHeadCommitPacket extends TradePacket {
	public BjhgAHeadCommitPacket() {
		super(0, 0);
	}

	public BjhgAHeadCommitPacket(byte[] body) {
		super(body);
	}
}
