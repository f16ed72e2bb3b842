// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class EtfCashPurchasePacket extends TradePacket {
	public EtfCashPurchasePacket() {
		super(0, 0);
	}

	public EtfCashPurchasePacket(byte[] body) {
		super(body);
	}
}
