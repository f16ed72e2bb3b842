// Stand-in for the network SDK (not the vendor's code), written from the app's callers: the base
// of the trade requests and answers, with the fields that many of them share.
package com.wellebex.armo.sdk.common.busi.trade;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class TradePacket extends TablePacket {
	public TradePacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public TradePacket(byte[] body) {
		super(body);
	}

	public void setExchangeType(String exchangeType) {
		setInfoByParam("exchange_type", exchangeType);
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}

	public String getErrorNum() {
		return getHeadParam("error_no");
	}

	public String getFundAccount() {
		return getInfoByParam("fund_account");
	}

	public void setEndDate(String endDate) {
		setInfoByParam("end_date", endDate);
	}

	public void setEntrustAmount(String entrustAmount) {
		setInfoByParam("entrust_amount", entrustAmount);
	}

	public void setEntrustBs(String entrustBs) {
		setInfoByParam("entrust_bs", entrustBs);
	}

	public void setEntrustNo(String entrustNo) {
		setInfoByParam("entrust_no", entrustNo);
	}

	public void setEntrustPrice(String entrustPrice) {
		setInfoByParam("entrust_price", entrustPrice);
	}

	public void setEntrustProp(String entrustProp) {
		setInfoByParam("entrust_prop", entrustProp);
	}

	public void setEtfcodeType(String etfcodeType) {
		setInfoByParam("etfcode_type", etfcodeType);
	}

	public void setFundAccount(String fundAccount) {
		setInfoByParam("fund_account", fundAccount);
	}

	public void setFundCode(String fundCode) {
		setInfoByParam("fund_code", fundCode);
	}

	public void setFundCompany(String fundCompany) {
		setInfoByParam("fund_company", fundCompany);
	}

	public void setMoneyType(String moneyType) {
		setInfoByParam("money_type", moneyType);
	}

	public void setSerialNo(String serialNo) {
		setInfoByParam("serial_no", serialNo);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}

	public String getStockAccount() {
		return getInfoByParam("stock_account");
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public void setEntrustDate(String entrustDate) {
		setInfoByParam("entrust_date", entrustDate);
	}
}
