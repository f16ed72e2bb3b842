// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7711.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class ShEtfInternalCancellationPacket extends TradePacket {
	public ShEtfInternalCancellationPacket() {
		super(103, 7711);
	}

	public ShEtfInternalCancellationPacket(byte[] body) {
		super(body);
	}
}
