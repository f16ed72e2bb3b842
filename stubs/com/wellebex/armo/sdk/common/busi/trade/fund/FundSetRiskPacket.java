// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 28307.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundSetRiskPacket extends TradePacket {
	public FundSetRiskPacket() {
		super(103, 28307);
	}

	public FundSetRiskPacket(byte[] body) {
		super(body);
	}

	public String getClientRisklevel() {
		return getInfoByParam("client_risklevel");
	}

	public String getClientRisklevelName() {
		return getInfoByParam("client_risklevel_name");
	}
}
