// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 511.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashReservedEditPacket extends TradePacket {
	public CashReservedEditPacket() {
		super(103, 511);
	}

	public CashReservedEditPacket(byte[] body) {
		super(body);
	}

	public void setReserveBalance(String reserveBalance) {
		setInfoByParam("reserve_balance", reserveBalance);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}

	public void setValidDate(String validDate) {
		setInfoByParam("valid_date", validDate);
	}
}
