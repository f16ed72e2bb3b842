// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 200: code search: codes or spellings starting with "code", of the kinds
// in the "type" mask (0: all), at most "count" rows.
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsCodeQuery extends TablePacket {
	public MacsCodeQuery() {
		super(100, 200);
	}

	public MacsCodeQuery(byte[] body) {
		super(body);
	}

	protected MacsCodeQuery(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public void setType(long value) {
		setInfoByParam("type", Long.toString(value));
	}

	public void setCode(String value) {
		setInfoByParam("code", value);
	}

	public void setCount(int value) {
		setInfoByParam("count", Integer.toString(value));
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public String getStockName() {
		return getInfoByParam("stock_name");
	}

	public int getStockType() {
		return Integer.parseInt(getInfoByParam("stock_type"));
	}

	public String getStockPy() {
		return getInfoByParam("stock_py");
	}
}
