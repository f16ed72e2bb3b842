// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 502.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginAccountBalanceQuery extends TradeQuery {
	public MarginAccountBalanceQuery() {
		super(112, 502);
	}

	public MarginAccountBalanceQuery(byte[] body) {
		super(body);
	}

	public String getErrorNo() {
		return getHeadParam("error_no");
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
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

	public void setFundAccount(String fundAccount) {
		setInfoByParam("fund_account", fundAccount);
	}

	public void setFundPassword(String fundPassword) {
		setInfoByParam("fund_password", fundPassword);
	}

	public void setMoneyType(String moneyType) {
		setInfoByParam("money_type", moneyType);
	}
}
