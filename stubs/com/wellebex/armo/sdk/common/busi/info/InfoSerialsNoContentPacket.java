// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 101, function 20524: the text of an information item, by serial number.
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class InfoSerialsNoContentPacket extends TablePacket {
	public InfoSerialsNoContentPacket() {
		super(101, 20524);
	}

	public InfoSerialsNoContentPacket(byte[] body) {
		super(body);
	}

	public void setSerialNo(String value) {
		setInfoByParam("serial_no", value);
	}

	public String getSubContent() {
		return getInfoByParam("vc_sub_content");
	}
}
