// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 101, function 50891: a page of the news items of a comma list of stock codes, newest
// first.
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class StocksInfoPacket extends TablePacket {
	public StocksInfoPacket() {
		super(101, 50891);
	}

	public StocksInfoPacket(byte[] body) {
		super(body);
	}

	protected StocksInfoPacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public void setCodeStr(String value) {
		setInfoByParam("code_str", value);
	}

	public void setRequestNum(short value) {
		setInfoByParam("request_num", Short.toString(value));
	}

	public void setPositionStr(String value) {
		setInfoByParam("position_str", value);
	}

	public String getIndexNo() {
		return getInfoByParam("index_no");
	}

	public String getTitle() {
		return getInfoByParam("vc_title");
	}

	public String getSendDate() {
		return getInfoByParam("l_send_date");
	}

	public String getGroup() {
		return getInfoByParam("group");
	}

	public String getFilepath() {
		return getInfoByParam("filepath");
	}
}
