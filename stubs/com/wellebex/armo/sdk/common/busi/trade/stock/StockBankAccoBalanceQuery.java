// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 502.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class StockBankAccoBalanceQuery extends TradeQuery {
	public StockBankAccoBalanceQuery() {
		super(103, 502);
	}

	public StockBankAccoBalanceQuery(byte[] body) {
		super(body);
	}

	public void setBankAccount(String bankAccount) {
		setInfoByParam("bank_account", bankAccount);
	}

	public void setBankNo(String bankNo) {
		setInfoByParam("bank_no", bankNo);
	}

	public void setBankPasswd(String bankPasswd) {
		setInfoByParam("bank_password", bankPasswd);
	}

	public void setFundPasswd(String fundPasswd) {
		setInfoByParam("fund_password", fundPasswd);
	}
}
