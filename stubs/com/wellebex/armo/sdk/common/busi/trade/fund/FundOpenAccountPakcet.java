// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7418.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundOpenAccountPakcet extends TradePacket {
	public FundOpenAccountPakcet() {
		super(103, 7418);
	}

	public FundOpenAccountPakcet(byte[] body) {
		super(body);
	}

	public void setActionIn(String actionIn) {
		setInfoByParam("action_in", actionIn);
	}

	public void setMobileCode(String mobileCode) {
		setInfoByParam("mobiletelephone", mobileCode);
	}

	public void setSessionNum(String sessionNum) {
		setInfoByParam("session_no", sessionNum);
	}

	public void setUserData(String userData) {
		setInfoByParam("user_data", userData);
	}
}
