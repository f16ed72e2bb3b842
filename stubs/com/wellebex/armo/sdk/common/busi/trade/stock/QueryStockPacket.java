// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 403.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class QueryStockPacket extends TradePacket {
	public QueryStockPacket() {
		super(103, 403);
	}

	public QueryStockPacket(byte[] body) {
		super(body);
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}

	public String getStockAccount() {
		return getInfoByParam("stock_account");
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}
}
