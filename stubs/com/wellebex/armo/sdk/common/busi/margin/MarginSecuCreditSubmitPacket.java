// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 112, function 712.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Builds the trade request of subsystem 112, function 712, or wraps a received body. Each setter
 * stores its string under one named field through setInfoByParam, and most fields come in pairs
 * ending in _comm and _crdt.
 */
public class MarginSecuCreditSubmitPacket extends TradePacket {
	public MarginSecuCreditSubmitPacket() {
		super(112, 712);
	}

	public MarginSecuCreditSubmitPacket(byte[] body) {
		super(body);
	}

	public void setBranchNoComm(String branchNoComm) {
		setInfoByParam("branch_no_comm", branchNoComm);
	}

	public void setBranchNoCrdt(String branchNoCrdt) {
		setInfoByParam("branch_no_crdt", branchNoCrdt);
	}

	public void setClientIdComm(String clientIdComm) {
		setInfoByParam("client_id_comm", clientIdComm);
	}

	public void setClientIdCrdt(String clientIdCrdt) {
		setInfoByParam("client_id_crdt", clientIdCrdt);
	}

	public void setFundAccountComm(String fundAccountComm) {
		setInfoByParam("fund_account_comm", fundAccountComm);
	}

	public void setGhType(String ghType) {
		setInfoByParam("gh_type", ghType);
	}

	public void setOccurAmount(String occurAmount) {
		setInfoByParam("occur_amount", occurAmount);
	}

	public void setOpStation(String opStation) {
		setInfoByParam("op_station", opStation);
	}

	public void setSeatNoComm(String seatNoComm) {
		setInfoByParam("seat_no_comm", seatNoComm);
	}

	public void setSeatNoCrdt(String seatNoCrdt) {
		setInfoByParam("seat_no_crdt", seatNoCrdt);
	}

	public void setStockAccountComm(String stockAccountComm) {
		setInfoByParam("stock_account_comm", stockAccountComm);
	}

	public void setStockAccountCrdt(String stockAccountCrdt) {
		setInfoByParam("stock_account_crdt", stockAccountCrdt);
	}
}
