// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 112, function 500.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;

public class MarginBankTransferPacket extends TransferPacket {
	public MarginBankTransferPacket() {
		super(112, 500);
	}

	public MarginBankTransferPacket(byte[] body) {
		super(body);
	}
}
