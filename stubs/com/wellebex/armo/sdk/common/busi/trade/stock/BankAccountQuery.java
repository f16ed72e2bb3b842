// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 452.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class BankAccountQuery extends TradeQuery {
	public BankAccountQuery(byte[] body) {
		super(body);
	}

	protected BankAccountQuery(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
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

	public String getShowpassword() {
		return getInfoByParam("showpassword");
	}

	public void setBankNo(String bankNo) {
		setInfoByParam("bank_no", bankNo);
	}
}
