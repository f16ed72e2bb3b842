// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 217: the securities with a code: name, code type and exchange type
// ("type" is what the asking page trades; the stand-in does not use it).
package com.wellebex.armo.sdk.common.busi.macs;


public class MacsStockExQuery extends MacsCodeQuery {
	public MacsStockExQuery() {
		super(100, 217);
	}

	public MacsStockExQuery(byte[] body) {
		super(body);
	}

	public void setType(int value) {
		setInfoByParam("type", Integer.toString(value));
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}
}
