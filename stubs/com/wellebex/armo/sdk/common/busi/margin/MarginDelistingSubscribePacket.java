// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 112, function 262.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginDelistingSubscribePacket extends TradePacket {
	public MarginDelistingSubscribePacket() {
		super(112, 262);
	}

	public MarginDelistingSubscribePacket(byte[] body) {
		super(body);
	}

	public void setBatchInfo(String batchInfo) {
		setInfoByParam("batch_info", batchInfo);
	}
}
