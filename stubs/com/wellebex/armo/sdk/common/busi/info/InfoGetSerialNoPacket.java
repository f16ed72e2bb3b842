// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 101, function 20526: a page of the titles of an information column, newest first; each
// row's position_str is where the next page starts.
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class InfoGetSerialNoPacket extends TablePacket {
	public InfoGetSerialNoPacket() {
		super(101, 20526);
	}

	public InfoGetSerialNoPacket(byte[] body) {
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

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}

	public String getTitle() {
		return getInfoByParam("vc_title");
	}

	public String getSendDate() {
		return getInfoByParam("l_send_date");
	}

	public String getServiceNo() {
		return getInfoByParam("l_service_no");
	}

	public String getPositionStr() {
		return getInfoByParam("position_str");
	}
}
