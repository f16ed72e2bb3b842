// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 500.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TransferPacket extends TradePacket {
	public TransferPacket() {
		super(103, 500);
	}

	public TransferPacket(byte[] body) {
		super(body);
	}

	protected TransferPacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public void setBankAccount(String bankAccount) {
		setInfoByParam("bank_account", bankAccount);
	}

	public void setBankNum(String bankNum) {
		setInfoByParam("bank_no", bankNum);
	}

	public void setBankNo(String bankNo) {
		setInfoByParam("bank_no", bankNo);
	}

	public void setBankPassword(String bankPassword) {
		setInfoByParam("bank_password", bankPassword);
	}

	public void setFundPassword(String fundPassword) {
		setInfoByParam("fund_password", fundPassword);
	}

	public void setOccurBalance(String occurBalance) {
		setInfoByParam("occur_balance", occurBalance);
	}

	public void setTransferDirection(String transferDirection) {
		setInfoByParam("transfer_direction", transferDirection);
	}
}
