// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7476.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashProductCancelPacket extends TradePacket {
	public CashProductCancelPacket() {
		super(103, 7476);
	}

	public CashProductCancelPacket(byte[] body) {
		super(body);
	}

	public void setTransAccount(String transAccount) {
		setInfoByParam("trans_account", transAccount);
	}
}
