// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7406.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundDividendSetPacket extends TradePacket {
	public FundDividendSetPacket() {
		super(103, 7406);
	}

	public FundDividendSetPacket(byte[] body) {
		super(body);
	}

	public void setChargeType(String chargeType) {
		setInfoByParam("charge_type", chargeType);
	}

	public void setDivFlag(String divFlag) {
		setInfoByParam("div_flag", divFlag);
	}

	public void setTransAccount(String transAccount) {
		setInfoByParam("trans_account", transAccount);
	}
}
