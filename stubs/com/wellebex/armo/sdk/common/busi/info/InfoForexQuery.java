// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 101, function 20298: a page of exchange rates, of the given currencies when set.
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class InfoForexQuery extends TablePacket {
	public InfoForexQuery() {
		super(101, 20298);
	}

	public InfoForexQuery(byte[] body) {
		super(body);
	}

	public void setPositionStr(String value) {
		setInfoByParam("position_str", value);
	}

	public void setRequestNum(int value) {
		setInfoByParam("request_num", Integer.toString(value));
	}

	public void setBaseCurrency(String value) {
		setInfoByParam("base_currency", value);
	}

	public void setBaseCurrencyName(String value) {
		setInfoByParam("base_currency_name", value);
	}

	public void setLocalCurrency(String value) {
		setInfoByParam("local_currency", value);
	}

	public void setLocalCurrencyName(String value) {
		setInfoByParam("local_currency_name", value);
	}

	public String getBaseCurrency() {
		return getInfoByParam("base_currency");
	}

	public String getBaseCurrencyName() {
		return getInfoByParam("base_currency_name");
	}

	public String getLocalCurrency() {
		return getInfoByParam("local_currency");
	}

	public String getLocalCurrencyName() {
		return getInfoByParam("local_currency_name");
	}

	public String getNewPrice() {
		return getInfoByParam("new_price");
	}
}
