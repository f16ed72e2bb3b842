// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 101, function 20296: a page of the world's stock indices with their last close and
// change.
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class InfoGlobalStockIndexQuery extends TablePacket {
	public InfoGlobalStockIndexQuery() {
		super(101, 20296);
	}

	public InfoGlobalStockIndexQuery(byte[] body) {
		super(body);
	}

	public void setPositionStr(String value) {
		setInfoByParam("position_str", value);
	}

	public void setRequestNum(int value) {
		setInfoByParam("request_num", Integer.toString(value));
	}

	public String getCode() {
		return getInfoByParam("code");
	}

	public String getSimpleName() {
		return getInfoByParam("simple_name");
	}

	public String getEnClose() {
		return getInfoByParam("en_close");
	}

	public String getEnPriceUp() {
		return getInfoByParam("en_price_up");
	}

	public String getEnPriceGrowth() {
		return getInfoByParam("en_price_growth");
	}
}
