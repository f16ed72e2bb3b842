// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7403.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundRedemptionPacket extends TradePacket {
	public FundRedemptionPacket() {
		super(103, 7403);
	}

	public FundRedemptionPacket(byte[] body) {
		super(body);
	}

	public void setAmount(String amount) {
		setInfoByParam("amount", amount);
	}

	public void setChargeType(String chargeType) {
		setInfoByParam("charge_type", chargeType);
	}

	public void setExceedflag(String exceedflag) {
		setInfoByParam("exceedflag", exceedflag);
	}
}
