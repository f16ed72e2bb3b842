// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 9601.
package com.wellebex.armo.sdk.common.busi.trade.mixed_account;

import com.wellebex.armo.sdk.common.busi.trade.stock.BankAccountQuery;

public class MixAccoBankAccoQuery extends BankAccountQuery {
	public MixAccoBankAccoQuery() {
		super(103, 9601);
	}

	public MixAccoBankAccoQuery(byte[] body) {
		super(body);
	}

	public String getMainFlag() {
		return getInfoByParam("main_flag");
	}
}
