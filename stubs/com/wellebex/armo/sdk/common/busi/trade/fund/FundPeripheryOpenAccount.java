// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7421.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Each setter stores its string under a fixed field key through setInfoByParam, building an
 * outgoing request; the byte[] constructor instead wraps a received answer body.
 */
public class FundPeripheryOpenAccount extends TradePacket {
	public FundPeripheryOpenAccount() {
		super(103, 7421);
	}

	public FundPeripheryOpenAccount(byte[] body) {
		super(body);
	}

	public void setActionIn(String actionIn) {
		setInfoByParam("action_in", actionIn);
	}

	public void setAddress(String address) {
		setInfoByParam("address", address);
	}

	public void setClientName(String clientName) {
		setInfoByParam("client_name", clientName);
	}

	public void setClientType(String clientType) {
		setInfoByParam("client_type", clientType);
	}

	public void setContact(String contact) {
		setInfoByParam("contact", contact);
	}

	public void setContactMobile(String contactMobile) {
		setInfoByParam("contact_mobile", contactMobile);
	}

	public void setContidno(String contidno) {
		setInfoByParam("contidno", contidno);
	}

	public void setContidtype(String contidtype) {
		setInfoByParam("contidtype", contidtype);
	}

	public void setEMail(String eMail) {
		setInfoByParam("e_mail", eMail);
	}

	public void setIdKind(String idKind) {
		setInfoByParam("id_kind", idKind);
	}

	public void setIdNo(String idNo) {
		setInfoByParam("id_no", idNo);
	}

	public void setMobiletelephone(String mobiletelephone) {
		setInfoByParam("mobiletelephone", mobiletelephone);
	}

	public void setPhonecode(String phonecode) {
		setInfoByParam("phonecode", phonecode);
	}

	public void setShstockAccount(String shstockAccount) {
		setInfoByParam("shstock_account", shstockAccount);
	}

	public void setZipcode(String zipcode) {
		setInfoByParam("zipcode", zipcode);
	}
}
