// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 28504.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class CashProductWithdrawQuery extends TradeQuery {
	public CashProductWithdrawQuery() {
		super(103, 28504);
	}

	public CashProductWithdrawQuery(byte[] body) {
		super(body);
	}

	public String getModifyTime() {
		return getInfoByParam("modify_time");
	}

	public String getMoneyType() {
		return getInfoByParam("money_type");
	}

	public String getOfcashBalance() {
		return getInfoByParam("ofcash_balance");
	}
}
