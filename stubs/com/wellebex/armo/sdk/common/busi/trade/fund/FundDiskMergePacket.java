// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundDiskMergePacket extends TradePacket {
	public FundDiskMergePacket() {
		super(0, 0);
	}

	public FundDiskMergePacket(byte[] body) {
		super(body);
	}
}
