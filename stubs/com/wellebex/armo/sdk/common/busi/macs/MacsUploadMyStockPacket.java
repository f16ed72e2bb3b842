// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 226: keeps a customer's my-stock list ("type-code" comma list) on the
// server.
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsUploadMyStockPacket extends TablePacket {
	public MacsUploadMyStockPacket() {
		super(100, 226);
	}

	public MacsUploadMyStockPacket(byte[] body) {
		super(body);
	}

	public void setCode(String value) {
		setInfoByParam("code", value);
	}

	public void setCustomerNo(String value) {
		setInfoByParam("customer_no", value);
	}
}
