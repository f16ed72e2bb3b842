// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 9602.
package com.wellebex.armo.sdk.common.busi.trade.mixed_account;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MixAccoFundInfoQuery extends TradeQuery {
	public MixAccoFundInfoQuery() {
		super(103, 9602);
	}

	public MixAccoFundInfoQuery(byte[] body) {
		super(body);
	}

	public String getBankName() {
		return getInfoByParam("bank_name");
	}

	public String getCurrentBalance() {
		return getInfoByParam("current_balance");
	}

	public String getEnableTransBalance() {
		return getInfoByParam("enable_trans_balance");
	}

	public String getMainFlagName() {
		return getInfoByParam("main_flag_name");
	}

	public String getMoneyType() {
		return getInfoByParam("money_type");
	}
}
