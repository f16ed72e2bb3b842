// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class ShEtfInternalCancellationPacket extends TradePacket {
	public ShEtfInternalCancellationPacket() {
		super(0, 0);
	}

	public ShEtfInternalCancellationPacket(byte[] body) {
		super(body);
	}
}
