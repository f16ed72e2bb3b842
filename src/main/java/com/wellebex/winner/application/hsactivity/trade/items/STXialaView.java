/*
 * Selectable holding row that shows a stock's name, code and current amount beside a radio button,
 * colouring all three texts by the sign of income_balance.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;

import unnamed.PacketItemView;
import unnamed.QuoteColors;

public class STXialaView extends PacketItemView {
	public STXialaView(Context context) {
		super(context);

		// The layout is inflated into this view, and the four public fields are looked up from it.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.trade_xiala_item, this, true);

		stockName = (TextView) findViewById(R.id.stock_name);
		stockCode = (TextView) findViewById(R.id.stock_code);
		currentAmount = (TextView) findViewById(R.id.current_amount);
		radioButton = (RadioButton) findViewById(R.id.m_radio_button);
	}

	public TextView stockName;
	public TextView stockCode;
	public TextView currentAmount;
	public RadioButton radioButton;

	@Override
	public void bindData(TablePacket tablePacket, int index) {
		super.bindData(tablePacket, index);
		// The cast assumes every packet bound here is a TradeQuery; setIndex then points it at
		// this row.
		TradeQuery packet = (TradeQuery) tablePacket;
		packet.setIndex(index);
		String s = packet.getInfoByParam("stock_name");

		stockName.setText(s);

		s = packet.getInfoByParam("stock_code");

		stockCode.setText(s);

		currentAmount.setText(packet.getInfoByParam("current_amount"));

		// 收益颜色
		String profit = packet.getInfoByParam("income_balance");
		// Every bind unchecks the radio button, so a reused row never keeps an earlier check.
		radioButton.setChecked(false);
		if (profit.length() != 0) {
			// Positive is dark grey, zero is black and negative is dark blue: "12.5" is grey,
			// "0.00" is black, "-3" is blue.
			try {
				double len = Double.parseDouble(profit);
				if (len > 0) {
					stockName.setTextColor(QuoteColors.colorGreyDark);
					stockCode.setTextColor(QuoteColors.colorGreyDark);
					currentAmount.setTextColor(QuoteColors.colorGreyDark);
				} else if (len == 0) {
					stockName.setTextColor(QuoteColors.colorBlack);
					stockCode.setTextColor(QuoteColors.colorBlack);
					currentAmount.setTextColor(QuoteColors.colorBlack);
				} else {
					stockName.setTextColor(QuoteColors.colorBlueDark);
					stockCode.setTextColor(QuoteColors.colorBlueDark);
					currentAmount.setTextColor(QuoteColors.colorBlueDark);
				}
			} catch (NumberFormatException e) {
				// Text that does not parse is judged by a leading minus, so "--" is blue and "N/A"
				// is grey.
				if (profit.startsWith("-")) {
					stockName.setTextColor(QuoteColors.colorBlueDark);
					stockCode.setTextColor(QuoteColors.colorBlueDark);
					currentAmount.setTextColor(QuoteColors.colorBlueDark);
				} else {
					stockName.setTextColor(QuoteColors.colorGreyDark);
					stockCode.setTextColor(QuoteColors.colorGreyDark);
					currentAmount.setTextColor(QuoteColors.colorGreyDark);
				}
			}
		} else {
			// An empty value resets the texts to black, so a reused row drops its last colour.
			stockName.setTextColor(QuoteColors.colorBlack);
			stockCode.setTextColor(QuoteColors.colorBlack);
			currentAmount.setTextColor(QuoteColors.colorBlack);
		}
	}
}
