// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 9837.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class EtfCashPurchasePacket extends TradePacket {
	public EtfCashPurchasePacket() {
		super(103, 9837);
	}

	public EtfCashPurchasePacket(byte[] body) {
		super(body);
	}
}
