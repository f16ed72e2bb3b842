// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 9601.
package com.wellebex.armo.sdk.common.busi.trade.mixed_account;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MixAccoBankAccoQuery extends TradeQuery {
	public MixAccoBankAccoQuery() {
		super(103, 9601);
	}

	public MixAccoBankAccoQuery(byte[] body) {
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

	public String getFundAccount() {
		return getInfoByParam("fund_account");
	}

	public String getMainFlag() {
		return getInfoByParam("main_flag");
	}

	public String getMoneyType() {
		return getInfoByParam("money_type");
	}
}
