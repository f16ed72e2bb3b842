/*
 * Cancellable row view for ETF orders that takes its default colour from the inherited
 * getTextColor and decides cancellability from order fields.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

import unnamed.LicenseUtil;

/**
 * 
 * 可撤列表网格显示
 * 
 */
public class SixInfoButtonViewBsNameForETF extends SixTradeButtonView {
	public SixInfoButtonViewBsNameForETF(Context context) {
		super(context);
	}

	@Override
	protected void onExtraData(TradeQuery tradeQuery) {
		super.onExtraData(tradeQuery);
		defaultColor = getTextColor(tradeQuery, 0);
	}

	@Override
	protected boolean isCancellable(TablePacket packet) {
		// A row is cancellable only when cancel_flag is non-zero and entrust_amount is not zero. A
		// non-numeric field makes the parse throw NumberFormatException.
		int cancel = Integer.valueOf(packet.getInfoByParam("cancel_flag"));

		if (cancel != 0 && !LicenseUtil.isZero(Float.valueOf(packet.getInfoByParam("entrust_amount")))) {
			return true;
		}

		return false;
	}

}
