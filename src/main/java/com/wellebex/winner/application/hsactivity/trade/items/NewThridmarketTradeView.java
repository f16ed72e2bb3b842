/*
 * Row view that colours each order by side. It checks bs_name first, entrust_bs_name when bs_name
 * is empty, then the yxmmlb declaration type, and falls back to black. The quote view's bindButton
 * uses this class's normalizeBsType.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

import unnamed.QuoteColors;

public class NewThridmarketTradeView extends SixTradeButtonView {
	public NewThridmarketTradeView(Context context) {
		super(context);
	}

	/**
	 * Same mapping as in the quote view: a code or its label gives OB, OS, HS or HB, and anything
	 * else gives an empty string.
	 */
	public static String normalizeBsType(String bsType) {
		if (bsType.equals("OB") || bsType.equals("买定价申报")) {
			return "OB";
		}
		if (bsType.equals("OS") || bsType.equals("卖定价申报")) {
			return "OS";
		}
		if (bsType.equals("HS") || bsType.equals("卖意向申报")) {
			return "HS";
		}
		if (bsType.equals("HB") || bsType.equals("买意向申报")) {
			return "HB";
		}

		return "";
	}

	@Override
	public int getTextColor(TradeQuery packet, int index) {
		// Example: empty bs_name and entrust_bs_name with yxmmlb "HB" gives dark grey, while
		// values matching nothing end in black.
		String str = packet.getInfoByParam("bs_name");

		if (str.length() != 0) {
			if ("1".equals(str) || "买".equals(str)) {
				return QuoteColors.colorGreyDark;
			} else if ("2".equals(str) || "卖".equals(str)) {
				return QuoteColors.colorBlueDark;
			}
		} else {
			str = packet.getInfoByParam("entrust_bs_name");
			if (str.length() != 0) {
				if ("买入".equals(str)) {
					return QuoteColors.colorGreyDark;
				} else if ("卖出".equals(str)) {
					return QuoteColors.colorBlueDark;
				}
			}
		}

		str = packet.getInfoByParam("yxmmlb");

		if ("OB".equals(normalizeBsType(str))) {
			return QuoteColors.colorGreyDark;
		} else if ("OS".equals(normalizeBsType(str))) {
			return QuoteColors.colorBlueDark;
		} else if ("HS".equals(normalizeBsType(str))) {
			return QuoteColors.colorBlueDark;
		} else if ("HB".equals(normalizeBsType(str))) {
			return QuoteColors.colorGreyDark;
		}

		return QuoteColors.colorBlack;
	}

	@Override
	protected void onExtraData(TradeQuery tradeQuery) {
		super.onExtraData(tradeQuery);
		// Sets the default colour from the row the query is positioned on.
		defaultColor = getTextColor(tradeQuery, 0);
	}
}
