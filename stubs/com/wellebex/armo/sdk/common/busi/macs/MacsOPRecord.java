// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 212: a report of what the user did (op_type: 1 opened, 2 logged in, 4
// ...), kept by the server.
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsOPRecord extends TablePacket {
	public MacsOPRecord() {
		super(100, 212);
	}

	public MacsOPRecord(byte[] body) {
		super(body);
	}

	public void setActionIn(long value) {
		setInfoByParam("action_in", Long.toString(value));
	}

	public void setMobileTel(String value) {
		setInfoByParam("mobile_tel", value);
	}

	public void setLocus(String value) {
		setInfoByParam("locus", value);
	}

	public void setStation(String value) {
		setInfoByParam("station", value);
	}

	public void setAccount(String value) {
		setInfoByParam("account", value);
	}

	public void setClientType(String value) {
		setInfoByParam("client_type", value);
	}

	public void setClientVersion(String value) {
		setInfoByParam("client_version", value);
	}

	public void setOpType(String value) {
		setInfoByParam("op_type", value);
	}
}
