// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7713.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class ShEtfRedemptionPacket extends TradePacket {
	public ShEtfRedemptionPacket() {
		super(103, 7713);
	}

	public ShEtfRedemptionPacket(byte[] body) {
		super(body);
	}
}
