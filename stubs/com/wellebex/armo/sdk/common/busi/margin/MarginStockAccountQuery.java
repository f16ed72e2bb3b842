// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 407.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginStockAccountQuery extends TradeQuery {
	public MarginStockAccountQuery() {
		super(112, 407);
	}

	public MarginStockAccountQuery(byte[] body) {
		super(body);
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

	public String getStockAccount() {
		return getInfoByParam("stock_account");
	}
}
