// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class ShEtfPurchasePacket extends TradePacket {
	public ShEtfPurchasePacket() {
		super(0, 0);
	}

	public ShEtfPurchasePacket(byte[] body) {
		super(body);
	}
}
