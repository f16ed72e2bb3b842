// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 227: the my-stock list kept for a customer: one row per code.
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsDownloadMyStockPacket extends TablePacket {
	public MacsDownloadMyStockPacket() {
		super(100, 227);
	}

	public MacsDownloadMyStockPacket(byte[] body) {
		super(body);
	}

	public void setCustomerNo(String value) {
		setInfoByParam("customer_no", value);
	}

	public String getCode() {
		return getInfoByParam("code");
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}
}
