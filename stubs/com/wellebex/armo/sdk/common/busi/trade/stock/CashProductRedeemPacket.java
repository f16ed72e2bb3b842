// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashProductRedeemPacket extends TradePacket {
	public CashProductRedeemPacket() {
		super(0, 0);
	}

	public CashProductRedeemPacket(byte[] body) {
		super(body);
	}
}
