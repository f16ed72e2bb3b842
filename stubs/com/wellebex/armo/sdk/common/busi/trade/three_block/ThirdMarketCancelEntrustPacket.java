// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 334.
package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class ThirdMarketCancelEntrustPacket extends TradePacket {
	public ThirdMarketCancelEntrustPacket() {
		super(103, 334);
	}

	public ThirdMarketCancelEntrustPacket(byte[] body) {
		super(body);
	}

	public void setBatchFlag(String batchFlag) {
		setInfoByParam("batch_flag", batchFlag);
	}
}
