// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 112, function 28035.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginCorssSysSeatInfoPacket extends TradePacket {
	public MarginCorssSysSeatInfoPacket() {
		super(112, 28035);
	}

	public MarginCorssSysSeatInfoPacket(byte[] body) {
		super(body);
	}

	public String getBranchNo() {
		return getInfoByParam("branch_no");
	}

	public String getClientId() {
		return getInfoByParam("client_id");
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}

	public String getSeatNo() {
		return getInfoByParam("seat_no");
	}

	public void setClientId(String clientId) {
		setInfoByParam("client_id", clientId);
	}

	public void setSessionNo(String sessionNo) {
		setInfoByParam("session_no", sessionNo);
	}
}
