// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7471.
package com.wellebex.armo.sdk.common.busi.trade.stock;


public class CashProductInfoEditPacket extends CashProductRegPacket {
	public CashProductInfoEditPacket() {
		super(103, 7471);
	}

	public CashProductInfoEditPacket(byte[] body) {
		super(body);
	}

	public void setPauseExpiryDate(String pauseExpiryDate) {
		setInfoByParam("pause_expiry_date", pauseExpiryDate);
	}
}
