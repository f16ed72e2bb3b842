// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 452.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class QueryBankAccountPacket extends TradePacket {
	public QueryBankAccountPacket() {
		super(103, 452);
	}

	public QueryBankAccountPacket(byte[] body) {
		super(body);
	}

	public void setBankNum(String bankNum) {
		setInfoByParam("bank_no", bankNum);
	}
}
