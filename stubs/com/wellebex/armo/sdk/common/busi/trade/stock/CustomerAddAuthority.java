// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 207.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CustomerAddAuthority extends TradePacket {
	public CustomerAddAuthority() {
		super(103, 207);
	}

	public CustomerAddAuthority(byte[] body) {
		super(body);
	}

	public void setClientRights(String clientRights) {
		setInfoByParam("client_rights", clientRights);
	}
}
