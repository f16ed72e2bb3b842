// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 407.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class QueryHolderPacket extends TradePacket {
	public QueryHolderPacket() {
		super(103, 407);
	}

	public QueryHolderPacket(byte[] body) {
		super(body);
	}

	public String getSeatNum() {
		return getInfoByParam("seat_no");
	}

	public void setExgType(String exgType) {
		setInfoByParam("exchange_type", exgType);
	}
}
