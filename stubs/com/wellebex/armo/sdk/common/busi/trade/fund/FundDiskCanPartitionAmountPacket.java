// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7610.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundDiskCanPartitionAmountPacket extends TradePacket {
	public FundDiskCanPartitionAmountPacket() {
		super(103, 7610);
	}

	public FundDiskCanPartitionAmountPacket(byte[] body) {
		super(body);
	}

	public String getMergeAmount() {
		return getInfoByParam("merge_amount");
	}

	public String getPartitionAmount() {
		return getInfoByParam("partition_amount");
	}
}
