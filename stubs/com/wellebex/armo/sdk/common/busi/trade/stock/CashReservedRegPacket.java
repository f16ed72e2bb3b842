// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 28412.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashReservedRegPacket extends TradePacket {
	public CashReservedRegPacket() {
		super(103, 28412);
	}

	public CashReservedRegPacket(byte[] body) {
		super(body);
	}

	protected CashReservedRegPacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public void setReserveBalance(String reserveBalance) {
		setInfoByParam("reserve_balance", reserveBalance);
	}

	public void setValidDate(String validDate) {
		setInfoByParam("valid_date", validDate);
	}
}
