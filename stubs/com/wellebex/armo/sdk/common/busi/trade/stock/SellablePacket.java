// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 300.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SellablePacket extends TradePacket {
	public SellablePacket() {
		super(103, 300);
	}

	public SellablePacket(byte[] body) {
		super(body);
	}

	public void setEtstBs(String etstBs) {
		setInfoByParam("entrust_bs", etstBs);
	}

	public void setEtstProp(String etstProp) {
		setInfoByParam("entrust_prop", etstProp);
	}

	public void setExgType(String exgType) {
		setInfoByParam("exchange_type", exgType);
	}
}
