// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7475.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashProductRegPacket extends TradePacket {
	public CashProductRegPacket() {
		super(103, 7475);
	}

	public CashProductRegPacket(byte[] body) {
		super(body);
	}

	protected CashProductRegPacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public void setOfcashBalance(String ofcashBalance) {
		setInfoByParam("ofcash_balance", ofcashBalance);
	}

	public void setOfcashStatus(String ofcashStatus) {
		setInfoByParam("ofcash_status", ofcashStatus);
	}

	public void setTransAccount(String transAccount) {
		setInfoByParam("trans_account", transAccount);
	}
}
