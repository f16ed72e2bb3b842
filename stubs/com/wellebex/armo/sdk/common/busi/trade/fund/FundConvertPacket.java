// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7405.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundConvertPacket extends TradePacket {
	public FundConvertPacket() {
		super(103, 7405);
	}

	public FundConvertPacket(byte[] body) {
		super(body);
	}

	public void setChargeType(String chargeType) {
		setInfoByParam("charge_type", chargeType);
	}

	public void setTransAmount(String transAmount) {
		setInfoByParam("trans_amount", transAmount);
	}

	public void setTransCode(String transCode) {
		setInfoByParam("trans_code", transCode);
	}
}
