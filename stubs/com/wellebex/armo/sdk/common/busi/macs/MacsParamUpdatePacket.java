// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 300: the parameters newer than the client's versions: group 1 general, 2
// sites, 3 functions, 4 system switches.
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsParamUpdatePacket extends TablePacket {
	public MacsParamUpdatePacket() {
		super(100, 300);
	}

	public MacsParamUpdatePacket(byte[] body) {
		super(body);
	}

	public void setClientType(long value) {
		setInfoByParam("client_type", Long.toString(value));
	}

	public void setClientVersion(long value) {
		setInfoByParam("client_version", Long.toString(value));
	}

	public void setClientReqVersion(String value) {
		setInfoByParam("client_req_version", value);
	}

	public void setClientSysVersion(String value) {
		setInfoByParam("client_sys_version", value);
	}

	public void setClientAppVersion(String value) {
		setInfoByParam("client_app_version", value);
	}

	public void setMarketType(String value) {
		setInfoByParam("market_type", value);
	}

	public void setGroup(long value) {
		setInfoByParam("group", Long.toString(value));
	}

	public long getGroup() {
		return Long.parseLong(getInfoByParam("group"));
	}

	public String getKey() {
		return getInfoByParam("key");
	}

	public String getValue() {
		return getInfoByParam("value");
	}

	public String getShowName() {
		return getInfoByParam("show_name");
	}

	public String getType() {
		return getInfoByParam("type");
	}

	public String getMarketType() {
		return getInfoByParam("market_type");
	}

	public String getEnable() {
		return getInfoByParam("enable");
	}
}
