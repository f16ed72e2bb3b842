// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 28430.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class EtfCashPurchaseCancelQuery extends TradeQuery {
	public EtfCashPurchaseCancelQuery() {
		super(103, 28430);
	}

	public EtfCashPurchaseCancelQuery(byte[] body) {
		super(body);
	}

	public void setComponentCode(String componentCode) {
		setInfoByParam("component_code", componentCode);
	}
}
