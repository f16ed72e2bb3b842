// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7604.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundDiskPartitionPacket extends TradePacket {
	public FundDiskPartitionPacket() {
		super(103, 7604);
	}

	public FundDiskPartitionPacket(byte[] body) {
		super(body);
	}

	public void setAmount(String amount) {
		setInfoByParam("amount", amount);
	}
}
