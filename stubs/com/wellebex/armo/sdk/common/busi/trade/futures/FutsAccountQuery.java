// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 111, function 1500.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class FutsAccountQuery extends TradeQuery {
	public FutsAccountQuery() {
		super(111, 1500);
	}

	public FutsAccountQuery(byte[] body) {
		super(body);
	}

	public String getFutuExchType() {
		return getInfoByParam("futu_exch_type");
	}

	public String getFuturesAccount() {
		return getInfoByParam("futures_account");
	}

	public String getSeatNo() {
		return getInfoByParam("seat_no");
	}

	public void setPositionStr(String positionStr) {
		setInfoByParam("position_str", positionStr);
	}
}
