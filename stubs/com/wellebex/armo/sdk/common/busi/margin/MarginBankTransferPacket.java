// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginBankTransferPacket extends TradePacket {
	public MarginBankTransferPacket() {
		super(0, 0);
	}

	public MarginBankTransferPacket(byte[] body) {
		super(body);
	}
}
