// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7704.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class BjhgAHeadCommitPacket extends TradePacket {
	public BjhgAHeadCommitPacket() {
		super(103, 7704);
	}

	public BjhgAHeadCommitPacket(byte[] body) {
		super(body);
	}
}
