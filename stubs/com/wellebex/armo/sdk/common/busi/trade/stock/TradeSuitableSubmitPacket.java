// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TradeSuitableSubmitPacket extends TradePacket {
	public TradeSuitableSubmitPacket() {
		super(0, 0);
	}

	public TradeSuitableSubmitPacket(byte[] body) {
		super(body);
	}
}
