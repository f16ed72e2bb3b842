// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 111, function 1011.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;

public class FutsBankFutuTransBillPacket extends TransferPacket {
	public FutsBankFutuTransBillPacket() {
		super(111, 1011);
	}

	public FutsBankFutuTransBillPacket(byte[] body) {
		super(body);
	}
}
