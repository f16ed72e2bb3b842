// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 101, function 20527: the items of an information column about one stock (F10); one
// item comes with its text.
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class InfoServiceNoContentPacket extends TablePacket {
	public InfoServiceNoContentPacket() {
		super(101, 20527);
	}

	public InfoServiceNoContentPacket(byte[] body) {
		super(body);
	}

	public void setServiceNo(String value) {
		setInfoByParam("service_no", value);
	}

	public void setPositionStr(String value) {
		setInfoByParam("position_str", value);
	}

	public void setRequestNum(int value) {
		setInfoByParam("request_num", Integer.toString(value));
	}

	public void setCode(String value) {
		setInfoByParam("code", value);
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}

	public String getTitle() {
		return getInfoByParam("vc_title");
	}

	public String getDate() {
		return getInfoByParam("l_send_date");
	}
}
