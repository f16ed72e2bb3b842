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

	public String getErrorNum() {
		return getHeadParam("error_no");
	}

	public void setFundCode(String fundCode) {
		setInfoByParam("fund_code", fundCode);
	}

	public void setFundCompany(String fundCompany) {
		setInfoByParam("fund_company", fundCompany);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	public void setTransAccount(String transAccount) {
		setInfoByParam("trans_account", transAccount);
	}
}
