// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 511.
package com.wellebex.armo.sdk.common.busi.trade.stock;


public class CashReservedEditPacket extends CashReservedRegPacket {
	public CashReservedEditPacket() {
		super(103, 511);
	}

	public CashReservedEditPacket(byte[] body) {
		super(body);
	}
}
