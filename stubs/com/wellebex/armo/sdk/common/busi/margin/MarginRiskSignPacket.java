// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 112, function 264.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginRiskSignPacket extends TradePacket {
	public MarginRiskSignPacket() {
		super(112, 264);
	}

	public MarginRiskSignPacket(byte[] body) {
		super(body);
	}

	public void setBatchInfo(String batchInfo) {
		setInfoByParam("batch_info", batchInfo);
	}
}
