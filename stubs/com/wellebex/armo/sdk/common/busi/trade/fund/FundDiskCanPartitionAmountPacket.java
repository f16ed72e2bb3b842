// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundDiskCanPartitionAmountPacket extends TradePacket {
	public FundDiskCanPartitionAmountPacket() {
		super(0, 0);
	}

	public FundDiskCanPartitionAmountPacket(byte[] body) {
		super(body);
	}
}
