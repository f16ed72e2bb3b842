// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.mixed_account;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MixAccoFundAllotPacket extends TradePacket {
	public MixAccoFundAllotPacket() {
		super(0, 0);
	}

	public MixAccoFundAllotPacket(byte[] body) {
		super(body);
	}
}
