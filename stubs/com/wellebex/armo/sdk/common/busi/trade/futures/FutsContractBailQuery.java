// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 111, function 1510.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class FutsContractBailQuery extends TradeQuery {
	public FutsContractBailQuery() {
		super(111, 1510);
	}

	public FutsContractBailQuery(byte[] body) {
		super(body);
	}

	public String getFutuExchType() {
		return getInfoByParam("futu_exch_type");
	}

	public String getFutuPriceStep() {
		return getInfoByParam("futu_price_step");
	}

	public void setContractCode(String contractCode) {
		setInfoByParam("contract_code", contractCode);
	}

	public void setFutuExchType(String futuExchType) {
		setInfoByParam("futu_exch_type", futuExchType);
	}
}
