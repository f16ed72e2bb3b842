// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 218: the codes of the same type around a code, in code order.
package com.wellebex.armo.sdk.common.busi.macs;


public class MacsStockNeighborQuery extends MacsCodeQuery {
	public MacsStockNeighborQuery() {
		super(100, 218);
	}

	public MacsStockNeighborQuery(byte[] body) {
		super(body);
	}

	public void setInputCode(String value) {
		setInfoByParam("input_code", value);
	}

	public void setInputCodeType(int value) {
		setInfoByParam("input_code_type", Integer.toString(value));
	}

	public void setRequestNum(String value) {
		setInfoByParam("request_num", value);
	}
}
