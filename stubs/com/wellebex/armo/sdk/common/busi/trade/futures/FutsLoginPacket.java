// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 111, function 28017.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;

public class FutsLoginPacket extends SecuLoginPacket {
	public FutsLoginPacket() {
		super(111, 28017);
	}

	public FutsLoginPacket(byte[] body) {
		super(body);
	}

	public void setEntrustWay(String entrustWay) {
		setInfoByParam("entrust_way", entrustWay);
	}
}
