/*
 * Trade row with a button whose isCancellable answers true only for a packet row whose
 * fund_company value LicenseUtil.isBlank does not report as blank.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import unnamed.LicenseUtil;

/**
 * 基金公司开户列表行：只有带基金公司代码的行显示开户按钮，开户请求要用这个代码
 */
public class SixTradeButtonFliterView extends SixTradeButtonView {
	public SixTradeButtonFliterView(Context context) {
		super(context);
	}

	@Override
	protected boolean isCancellable(TablePacket packet) {
		return !LicenseUtil.isBlank(packet.getInfoByParam("fund_company"));
	}
}
