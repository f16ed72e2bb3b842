// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 207: a page of the news items of a stock, newest first, sent up to
// end_date (yyyyMMdd) when given.
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.info.StocksInfoPacket;

public class MacsStockInfoIndexPacket extends StocksInfoPacket {
	public MacsStockInfoIndexPacket() {
		super(100, 207);
	}

	public MacsStockInfoIndexPacket(byte[] body) {
		super(body);
	}

	public void setCode(String value) {
		setInfoByParam("code", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}

	public String getFilePath() {
		return getInfoByParam("filepath");
	}
}
