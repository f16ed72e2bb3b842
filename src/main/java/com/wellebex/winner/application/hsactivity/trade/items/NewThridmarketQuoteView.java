/*
 * Row view for a cancellable order list that colours rows by buy or sell side and sets the cancel
 * button from the yxmmlb declaration type. Types are normalized to OB, OS, HS or HB from either
 * the code or its Chinese label. Only OB and OS rows are cancellable. bindButton sets the caption,
 * tags the button and the row with the index, then binds the six values through the inherited
 * bindData.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

import unnamed.QuoteColors;

/**
 * 
 * 可撤列表网格显示
 * 
 */
public class NewThridmarketQuoteView extends SixTradeButtonView {
	public NewThridmarketQuoteView(Context context) {
		super(context);
	}

	/**
	 * Maps each of the four codes and its label to the code; for example, "卖定价申报" gives "OS". Any
	 * other value gives an empty string.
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

	private void updateCancelButton(String bsType) {
		Button vButton = cancelButton;
		// Checks the raw value. An empty one hides and disables the button. A non-empty but
		// unrecognized one leaves a disabled button as it is and shows an enabled one.
		if (TextUtils.isEmpty(bsType)) { // 不可撤时，撤不显示
			vButton.setVisibility(View.GONE);
			vButton.setEnabled(false);
		} else if (vButton.isEnabled()) {
			vButton.setVisibility(View.VISIBLE);
			vButton.setEnabled(true);
		}
	}

	@Override
	public int getTextColor(TradeQuery packet, int index) {
		// Reads the packet's current row; the index argument is not used. A matching bs_name
		// decides first. entrust_bs_name is tried only when bs_name is empty, and yxmmlb comes
		// last.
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

		// Reached only when no earlier check returned a colour, so choosing the colour can change
		// the cancel button as a side effect.
		updateCancelButton(str);

		return QuoteColors.colorBlack;
	}

	@Override
	public void bindButton(TablePacket packet, int index, String caption, View.OnClickListener listener) {
		packet.setIndex(index);

		String str = packet.getInfoByParam("yxmmlb");

		// Captions are set for all four types, though isCancellable hides the button for HS and
		// HB.
		if ("OB".equals(NewThridmarketTradeView.normalizeBsType(str))) {
			caption = "定卖";
		} else if ("OS".equals(NewThridmarketTradeView.normalizeBsType(str))) {
			caption = "定买";
		} else if ("HS".equals(NewThridmarketTradeView.normalizeBsType(str))) {
			caption = "意买";
		} else if ("HB".equals(NewThridmarketTradeView.normalizeBsType(str))) {
			caption = "意卖";
		}

		if (isCancellable(packet)) {
			cancelButton.setText(caption);
			cancelButton.setTag(Integer.valueOf(index));
			cancelButton.setOnClickListener(listener);
			// The row container gets the same index tag and listener, so a tap anywhere on it acts
			// like the button.
			LinearLayout parent = (LinearLayout) cancelButton.getParent();
			parent.setTag(Integer.valueOf(index));
			parent.setOnClickListener(listener);
			if (!cancelButton.isEnabled()) {
				cancelButton.setEnabled(true);
				cancelButton.setVisibility(View.VISIBLE);
			}
		} else {
			cancelButton.setEnabled(false);
			cancelButton.setVisibility(View.GONE);
			LinearLayout parent = (LinearLayout) cancelButton.getParent();
			parent.setTag(null);
			parent.setOnClickListener(null);
		}

		super.bindData(packet, index);
	}

	@Override
	protected void onExtraData(TradeQuery tradeQuery) {
		super.onExtraData(tradeQuery);
		// The default colour comes from whatever row the query is positioned on.
		defaultColor = getTextColor(tradeQuery, 0);
	}

	@Override
	protected boolean isCancellable(TablePacket packet) {
		String s = packet.getInfoByParam("yxmmlb");

		if (!TextUtils.isEmpty(s) && (("OB".equals(normalizeBsType(s))) || ("OS".equals(normalizeBsType(s)))))
			return true;

		return false;
	}
}
