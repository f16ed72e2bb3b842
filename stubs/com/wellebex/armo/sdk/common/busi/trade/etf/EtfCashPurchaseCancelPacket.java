// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 28431.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class EtfCashPurchaseCancelPacket extends TradePacket {
	public EtfCashPurchaseCancelPacket() {
		super(103, 28431);
	}

	public EtfCashPurchaseCancelPacket(byte[] body) {
		super(body);
	}
}
