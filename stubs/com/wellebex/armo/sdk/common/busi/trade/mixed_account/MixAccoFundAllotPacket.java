// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 9603.
package com.wellebex.armo.sdk.common.busi.trade.mixed_account;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MixAccoFundAllotPacket extends TradePacket {
	public MixAccoFundAllotPacket() {
		super(103, 9603);
	}

	public MixAccoFundAllotPacket(byte[] body) {
		super(body);
	}

	public void setFundAccountIn(String fundAccountIn) {
		setInfoByParam("fund_account_in", fundAccountIn);
	}

	public void setFundAccountOut(String fundAccountOut) {
		setInfoByParam("fund_account_out", fundAccountOut);
	}

	public void setOccurBalance(String occurBalance) {
		setInfoByParam("occur_balance", occurBalance);
	}
}
