// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 111, function 1011.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FutsBankFutuTransBillPacket extends TradePacket {
	public FutsBankFutuTransBillPacket() {
		super(111, 1011);
	}

	public FutsBankFutuTransBillPacket(byte[] body) {
		super(body);
	}

	public void setBankNo(String bankNo) {
		setInfoByParam("bank_no", bankNo);
	}

	public void setBankPassword(String bankPassword) {
		setInfoByParam("bank_password", bankPassword);
	}

	public void setFundAccount(String fundAccount) {
		setInfoByParam("fund_account", fundAccount);
	}

	public void setFundPassword(String fundPassword) {
		setInfoByParam("fund_password", fundPassword);
	}

	public void setMoneyType(String moneyType) {
		setInfoByParam("money_type", moneyType);
	}

	public void setOccurBalance(String occurBalance) {
		setInfoByParam("occur_balance", occurBalance);
	}

	public void setTransferDirection(String transferDirection) {
		setInfoByParam("transfer_direction", transferDirection);
	}
}
