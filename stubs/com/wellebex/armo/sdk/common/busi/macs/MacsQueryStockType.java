// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 231: the code types of a comma list of codes.
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsQueryStockType extends TablePacket {
	public MacsQueryStockType() {
		super(100, 231);
	}

	public MacsQueryStockType(byte[] body) {
		super(body);
	}

	public void setCodes(String value) {
		setInfoByParam("codes", value);
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public String getStockType() {
		return getInfoByParam("stock_type");
	}
}
