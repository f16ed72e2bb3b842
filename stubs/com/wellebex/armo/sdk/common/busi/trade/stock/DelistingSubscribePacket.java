// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class DelistingSubscribePacket extends TradePacket {
	public DelistingSubscribePacket() {
		super(0, 0);
	}

	public DelistingSubscribePacket(byte[] body) {
		super(body);
	}
}
