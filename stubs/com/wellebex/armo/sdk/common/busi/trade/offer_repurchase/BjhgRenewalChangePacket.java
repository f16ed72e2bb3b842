// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class BjhgRenewalChangePacket extends TradePacket {
	public BjhgRenewalChangePacket() {
		super(0, 0);
	}

	public BjhgRenewalChangePacket(byte[] body) {
		super(body);
	}
}
