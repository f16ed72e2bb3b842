// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FutsModifyClientPasswdPacket extends TradePacket {
	public FutsModifyClientPasswdPacket() {
		super(0, 0);
	}

	public FutsModifyClientPasswdPacket(byte[] body) {
		super(body);
	}
}
