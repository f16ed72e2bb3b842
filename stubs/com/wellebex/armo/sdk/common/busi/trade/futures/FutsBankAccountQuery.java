// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 111, function 452.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class FutsBankAccountQuery extends TradeQuery {
	public FutsBankAccountQuery() {
		super(111, 452);
	}

	public FutsBankAccountQuery(byte[] body) {
		super(body);
	}

	public String getBankAccount() {
		return getInfoByParam("bank_account");
	}

	public String getBankName() {
		return getInfoByParam("bank_name");
	}

	public String getBankNo() {
		return getInfoByParam("bank_no");
	}

	public String getBankPasswordRequire() {
		return getInfoByParam("bank_password_require");
	}

	public String getMoneyType() {
		return getInfoByParam("money_type");
	}

	public void setBankNo(String bankNo) {
		setInfoByParam("bank_no", bankNo);
	}

	public void setMoneyType(String moneyType) {
		setInfoByParam("money_type", moneyType);
	}
}
