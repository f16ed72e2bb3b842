// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 28503.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashProductWithdrawPacket extends TradePacket {
	public CashProductWithdrawPacket() {
		super(103, 28503);
	}

	public CashProductWithdrawPacket(byte[] body) {
		super(body);
	}

	public void setExpiryDate(String expiryDate) {
		setInfoByParam("expiry_date", expiryDate);
	}

	public void setOfcashBalance(String ofcashBalance) {
		setInfoByParam("ofcash_balance", ofcashBalance);
	}
}
