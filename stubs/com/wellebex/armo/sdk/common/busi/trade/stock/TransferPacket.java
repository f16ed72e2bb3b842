// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TransferPacket extends TradePacket {
	public TransferPacket() {
		super(0, 0);
	}

	public TransferPacket(byte[] body) {
		super(body);
	}
}
