// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 407.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class StockholderQuery extends TradeQuery {
	public StockholderQuery(byte[] body) {
		super(body);
	}

	protected StockholderQuery(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public String getDelistAgreementStatus() {
		return getInfoByParam("delist_agreement_status");
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}

	public String getRiskAgreementStatus() {
		return getInfoByParam("risk_agreement_status");
	}

	public String getSeatNo() {
		return getInfoByParam("seat_no");
	}
}
