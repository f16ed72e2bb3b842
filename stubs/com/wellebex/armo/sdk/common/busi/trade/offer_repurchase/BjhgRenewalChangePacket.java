// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7706.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class BjhgRenewalChangePacket extends TradePacket {
	public BjhgRenewalChangePacket() {
		super(103, 7706);
	}

	public BjhgRenewalChangePacket(byte[] body) {
		super(body);
	}

	public void setQrpChangeType(String qrpChangeType) {
		setInfoByParam("qrp_change_type", qrpChangeType);
	}
}
