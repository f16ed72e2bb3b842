// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 228: the stocks of a special block (delisting, risk warning), by block
// name.
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsSpecialBlockQuery extends TablePacket {
	public MacsSpecialBlockQuery() {
		super(100, 228);
	}

	public MacsSpecialBlockQuery(byte[] body) {
		super(body);
	}

	public void setBlockName(String value) {
		setInfoByParam("block_name", value);
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public String getStockType() {
		return getInfoByParam("stock_type");
	}
}
