// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginChangeUserPwdPacket extends TradePacket {
	public MarginChangeUserPwdPacket() {
		super(0, 0);
	}

	public MarginChangeUserPwdPacket(byte[] body) {
		super(body);
	}
}
