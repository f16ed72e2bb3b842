/*
 * Renders one row of a trade query table as up to six text cells spread over three horizontal
 * rows. bindData moves the TradeQuery to the row index and then calls fillViews, which copies the
 * chosen columns into the cells and hides the lower rows when few fields have text. It then calls
 * the onExtraData hook for subclasses and finally resets every cell to defaultColor. getTextColor
 * is a separate helper that maps the buy/sell or profit fields of the current record to a color.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;

import unnamed.PacketItemView;
import unnamed.QuoteColors;
import unnamed.LicenseUtil;

public class SixTradeView extends PacketItemView {

	protected LinearLayout firstLinear;
	protected LinearLayout secondLinear;
	protected LinearLayout thirdLinear;
	/**
	 * Applied to all six cells at the end of every bindData, so subclasses change this value to
	 * recolor the whole row.
	 */
	protected int defaultColor = QuoteColors.colorBlack;
	protected TextView[] valueViews = new TextView[6];

	public SixTradeView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * For type 1 it reads income_balance, or hold_profit when that is empty: a number above zero
	 * gives colorGreyDark, zero or below gives colorBlueDark, and text that cannot be parsed is
	 * judged by a leading minus sign. For type 0 it reads entrust_bs, or bs_name if that is blank:
	 * "1" or text containing 买 gives grey-dark, and "2" or text containing 卖 gives blue-dark. Only
	 * when both of those are empty does it try an exact match on entrust_bs_name. Any other type
	 * or unmatched value gives colorBlack.
	 */
	public int getTextColor(TradeQuery quoteResult, int type) {
		String temp;
		if (type == 1) {// 平常持仓部分的盈亏
			temp = quoteResult.getInfoByParam("income_balance");
			if (temp.length() == 0) {
				temp = quoteResult.getInfoByParam("hold_profit");
			}
			if (temp.length() != 0) {
				try {
					final double dv = Double.parseDouble(temp);
					return dv > 0 ? QuoteColors.colorGreyDark : QuoteColors.colorBlueDark;
				} catch (NumberFormatException e) {

					// Example: "-12.5元" fails to parse but starts with '-', so it is colored
					// blue-dark.
					return temp.startsWith("-") ? QuoteColors.colorBlueDark : QuoteColors.colorGreyDark;
				}
			}
		} else if (type == 0) {// 委托买卖的部分
			temp = quoteResult.getInfoByParam("entrust_bs");
			if (LicenseUtil.isBlank(temp)) {
				temp = quoteResult.getInfoByParam("bs_name");
			}
			if (!LicenseUtil.isEmpty(temp)) {
				if ("1".equals(temp) || temp.contains("买")) {
					return QuoteColors.colorGreyDark;
				} else if ("2".equals(temp) || temp.contains("卖")) {
					return QuoteColors.colorBlueDark;
				}
			} else {
				temp = quoteResult.getInfoByParam("entrust_bs_name");
				if (!LicenseUtil.isEmpty(temp)) {
					if ("买入".equals(temp)) {
						return QuoteColors.colorGreyDark;
					} else if ("卖出".equals(temp)) {
						return QuoteColors.colorBlueDark;
					}
				}
			}
		}

		return QuoteColors.colorBlack;
	}

	protected void initView(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.trade_sixinfo_list_item, this, true);
		firstLinear = (LinearLayout) findViewById(R.id.sixinfo_firstlinear);
		secondLinear = (LinearLayout) findViewById(R.id.sixinfo_secondlinear);
		thirdLinear = (LinearLayout) findViewById(R.id.sixinfo_thirdlinear);
		valueViews[0] = (TextView) findViewById(R.id.tv0);
		valueViews[1] = (TextView) findViewById(R.id.tv1);
		valueViews[2] = (TextView) findViewById(R.id.tv2);
		valueViews[3] = (TextView) findViewById(R.id.tv3);
		valueViews[4] = (TextView) findViewById(R.id.tv4);
		valueViews[5] = (TextView) findViewById(R.id.tv5);
	}

	@Override
	public void bindData(TablePacket quoteResult, int index) {
		// The row index is set on the query before any field is read from it in fillViews and
		// onExtraData.
		super.bindData(quoteResult, index);

		((TradeQuery) quoteResult).setIndex(index);
		fillViews((TradeQuery) quoteResult, valueViews);
		onExtraData((TradeQuery) quoteResult);
		// This loop runs after onExtraData, so any text color set there is replaced by
		// defaultColor.
		for (TextView tv : valueViews) {
			tv.setTextColor(defaultColor);
		}
	}

	protected void onExtraData(TradeQuery tquery) {
	}

	/**
	 * Fills at most six views, bounded by both the view array and the column list; a null field
	 * clears that view's text.
	 */
	public void fillViews(TradeQuery tquery, TextView[] values) {

		// Cell j shows column listIndex[j]. Columns past the sixth are ignored, and cells past
		// listIndex.length keep their old text.
		int[] listIndex = tquery.getListIndexs();
		int count = 0;
		for (int j = 0; j < 6 && j < listIndex.length; j++) {

			String text = tquery.getTradeContent(listIndex[j]);
			if (text != null) {
				text = text.trim();
				values[j].setText(text);
				count++;
			} else {
				values[j].setText("");
			}
			// The second cell switches to 16sp unless its column title is null or ends in 码.
			if (j == 1) {
				String code = tquery.getShortTitle(listIndex[j]);
				if (code != null && !code.endsWith("码")) {
					values[j].setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				}

			}
		}

		// count is the number of non-null fields, not the last filled position. With six columns
		// of which three are null, count is 3, so the third row is hidden even if tv4 or tv5
		// received text.
		if (count <= 2) {
			secondLinear.setVisibility(View.GONE);
			thirdLinear.setVisibility(View.GONE);
		} else if (count <= 4) {
			valueViews[2].setGravity(Gravity.LEFT);
			valueViews[3].setGravity(Gravity.LEFT);
			secondLinear.setVisibility(View.VISIBLE);
			thirdLinear.setVisibility(View.GONE);
		} else if (secondLinear != null) {
			// The check row's layout (SixTradeCheckView) has no second or third row.
			secondLinear.setVisibility(View.VISIBLE);
			thirdLinear.setVisibility(View.VISIBLE);
		}

	}

}
