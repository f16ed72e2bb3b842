// Stand-in for the network SDK (not the vendor's code), written from the app's callers: the base
// of the trade requests and answers.
package com.wellebex.armo.sdk.common.busi.trade;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class TradePacket extends TablePacket {
	public TradePacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public TradePacket(byte[] body) {
		super(body);
	}

	public void setExchangeType(String exchangeType) {
		setInfoByParam("exchange_type", exchangeType);
	}
}
