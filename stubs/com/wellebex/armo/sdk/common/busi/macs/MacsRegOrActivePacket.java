// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 210: registration of a phone number: action 1 sends a verification code,
// 2 activates (with the code as pwd, or after the registration SMS), 3 checks a certificate.
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsRegOrActivePacket extends TablePacket {
	public MacsRegOrActivePacket() {
		super(100, 210);
	}

	public MacsRegOrActivePacket(byte[] body) {
		super(body);
	}

	public void setActionIn(long value) {
		setInfoByParam("action_in", Long.toString(value));
	}

	public void setMobileTel(String value) {
		setInfoByParam("mobile_tel", value);
	}

	public void setPwd(String value) {
		setInfoByParam("pwd", value);
	}

	public void setCustomer(String value) {
		setInfoByParam("customer", value);
	}

	public void setCertificate(String value) {
		setInfoByParam("certificate", value);
	}

	public void setClientVersion(String value) {
		setInfoByParam("client_version", value);
	}

	public void setVersion(String value) {
		setInfoByParam("version", value);
	}

	public void setImei(String value) {
		setInfoByParam("imei", value);
	}

	public void setIsmi(String value) {
		setInfoByParam("ismi", value);
	}

	public void setContent(String value) {
		setInfoByParam("content", value);
	}

	public String getCertificate() {
		return getInfoByParam("certificate");
	}

	/** The answer's error number (0: none). */
	public long getErrorNo() {
		return Long.parseLong(getHeadParam("error_no"));
	}
}
