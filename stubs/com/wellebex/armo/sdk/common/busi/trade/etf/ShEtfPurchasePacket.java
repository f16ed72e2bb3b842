// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7712.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class ShEtfPurchasePacket extends TradePacket {
	public ShEtfPurchasePacket() {
		super(103, 7712);
	}

	public ShEtfPurchasePacket(byte[] body) {
		super(body);
	}

	public void setEntrustBalance(String entrustBalance) {
		setInfoByParam("entrust_balance", entrustBalance);
	}
}
