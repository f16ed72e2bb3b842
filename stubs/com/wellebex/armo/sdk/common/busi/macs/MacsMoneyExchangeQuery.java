// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 219: the exchange rate of a money type to yuan.
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsMoneyExchangeQuery extends TablePacket {
	public MacsMoneyExchangeQuery() {
		super(100, 219);
	}

	public MacsMoneyExchangeQuery(byte[] body) {
		super(body);
	}

	public void setMoneyType(String value) {
		setInfoByParam("money_type", value);
	}

	public String getExchange() {
		return getInfoByParam("exchange");
	}
}
