// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7473.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashProductRedeemPacket extends TradePacket {
	public CashProductRedeemPacket() {
		super(103, 7473);
	}

	public CashProductRedeemPacket(byte[] body) {
		super(body);
	}
}
