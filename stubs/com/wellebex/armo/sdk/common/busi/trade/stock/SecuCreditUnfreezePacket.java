// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 718.
package com.wellebex.armo.sdk.common.busi.trade.stock;


public class SecuCreditUnfreezePacket extends SecuCreditFreezePacket {
	public SecuCreditUnfreezePacket() {
		super(103, 718);
	}

	public SecuCreditUnfreezePacket(byte[] body) {
		super(body);
	}

	public String getCurrentAmount() {
		return getInfoByParam("current_amount");
	}

	public void setCancelAmount(String cancelAmount) {
		setInfoByParam("cancel_amount", cancelAmount);
	}

	public void setOccurDate(String occurDate) {
		setInfoByParam("occur_date", occurDate);
	}
}
