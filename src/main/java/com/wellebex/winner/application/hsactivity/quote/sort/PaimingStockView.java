/*
 * A ranking list row that shows code, name, current price and change percent for a StockQuote.
 * setStock stores the quote and fills the fields. It colours the row from the price compared with
 * the previous close: gray and white when the price is zero or unchanged, green below the close,
 * red above it. A zero price shows "--" in place of the price. A zero price or a null percent
 * shows a placeholder for the percent. setUpDownPercent removes a single leading minus but leaves
 * "--" as it is.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.items.BaseStockView;

import unnamed.StockQuote;

/**
 * 列表子项的控件封装类，只负责界面呈现
 * 
 */
public class PaimingStockView extends BaseStockView {

	private StockQuote item;
	private Context context;
	private TextView stockCodeView;
	private TextView stockNameView;
	private TextView currentPriceView;
	private TextView upDownPercentView;

	public PaimingStockView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.quote_sort_stock_list_item, this, true);
		stockCodeView = (TextView) findViewById(R.id.stock_code);
		stockNameView = (TextView) findViewById(R.id.stock_name);
		currentPriceView = (TextView) findViewById(R.id.current_price);
		upDownPercentView = (TextView) findViewById(R.id.up_down_persent);
	}

	@Override
	public void setStock(StockQuote item) {
		this.item = item;
		// This first block writes the price and percent. The blocks further down write both again,
		// so the text that ends up on screen is decided there.
		if(0 == item.getPriceValue()) {
			this.setCurrentPrice("--");
			upDownPercentView.setText("      --" + "%");
			upDownPercentView.setTextColor(Color.WHITE);
		} else {
			this.setCurrentPrice(item.getFormattedPrice());
			if (item.getChangePercent() != null) {
				this.setUpDownPercent(item.getChangePercent(), Color.WHITE);
			}
		}
		this.setStockCode(item.getCode());
		this.setStockName(item.getName());
		Resources res = context.getResources();
		if (0 == this.item.getPriceValue()) {
			this.setCurrentPrice("--");
		} else {
			this.setCurrentPrice(item.getFormattedPrice());
		}
		// A zero price is gray whatever the previous close is. For example, price 10.5 with
		// previous close 10.0 gives red, and 9.8 gives green.
		if (0 == this.item.getPriceValue()
				|| this.item.getPriceValue() == this.item.getPrevClose()) {
			this.setUpDownBackground(res.getDrawable(R.drawable.s_gray_btn));
			currentPriceView.setTextColor(Color.WHITE);
		} else if (this.item.getPriceValue() < this.item.getPrevClose()) {
			this.setUpDownBackground(res.getDrawable(R.drawable.s_green_minus));
			// 降
			currentPriceView.setTextColor(Color.rgb(0x17, 0xe1, 0x00));
		} else {
			this.setUpDownBackground(res.getDrawable(R.drawable.s_red_plus));
			// 升
			currentPriceView.setTextColor(Color.rgb(0xff, 0x17, 0x17));
		}
		// The percent placeholder takes priority over a zero price check. Only a non-null percent
		// with a non-zero price is passed to setUpDownPercent.
		if (item.getChangePercent() == null) {
			upDownPercentView.setText("      --" + "%");
			upDownPercentView.setTextColor(Color.WHITE);
		} else if (item.getPriceValue() == 0) {
			upDownPercentView.setText("      --" + "%");
			upDownPercentView.setTextColor(Color.WHITE);
		} else {
			this.setUpDownPercent(item.getChangePercent(), Color.WHITE);
		}
	}

	/**
	 * The drawable is set on the percent text view itself.
	 */
	public void setUpDownBackground(Drawable d) {
		upDownPercentView.setBackgroundDrawable(d);
	}

	public void setStockName(String name) {
		stockNameView.setText(name);
	}

	public void setUpDownPercent(String percent, int color) {
		// 去掉单个负号，"--"保持原样
		if (percent.startsWith("-") && percent.length() > 1) {
			char p = percent.charAt(1);
			if (p == '-')
				;
			else
				percent = percent.substring(1);
		}
		upDownPercentView.setText(percent);
		upDownPercentView.setTextColor(color);
	}

	public void setStockCode(String code) {
		stockCodeView.setText(code);
	}

	public void setCurrentPrice(String price) {
		currentPriceView.setText(price);
	}
}
