// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 111, function 1013.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class FutsAccountBalanceQuery extends TradeQuery {
	public FutsAccountBalanceQuery() {
		super(111, 1013);
	}

	public FutsAccountBalanceQuery(byte[] body) {
		super(body);
	}

	protected FutsAccountBalanceQuery(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public void setBankAccount(String bankAccount) {
		setInfoByParam("bank_account", bankAccount);
	}

	public void setBankNo(String bankNo) {
		setInfoByParam("bank_no", bankNo);
	}

	public void setBankPassword(String bankPassword) {
		setInfoByParam("bank_password", bankPassword);
	}

	public void setFundPassword(String fundPassword) {
		setInfoByParam("fund_password", fundPassword);
	}
}
