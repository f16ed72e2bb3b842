// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7402.
package com.wellebex.armo.sdk.common.busi.trade.fund;


public class FundSubscribePacket extends FundPurchasePacket {
	public FundSubscribePacket() {
		super(103, 7402);
	}

	public FundSubscribePacket(byte[] body) {
		super(body);
	}
}
