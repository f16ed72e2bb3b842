// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 208: the text of a stock news item, by serial number or by group and
// file path.
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsStockInfoContentPacket extends TablePacket {
	public MacsStockInfoContentPacket() {
		super(100, 208);
	}

	public MacsStockInfoContentPacket(byte[] body) {
		super(body);
	}

	public void setSerialNo(String value) {
		setInfoByParam("serial_no", value);
	}

	public void setGroup(String value) {
		setInfoByParam("group", value);
	}

	public void setFilepath(String value) {
		setInfoByParam("filepath", value);
	}

	public String getContent() {
		return getInfoByParam("content");
	}
}
