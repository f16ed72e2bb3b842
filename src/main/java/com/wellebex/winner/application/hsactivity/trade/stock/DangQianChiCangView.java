/*
 * List row for one current holding. The constructor inflates the row layout into this view and
 * keeps the name, code, amount, cost price, current price and position ratio text views. The
 * static widths, row height and detail flag start at -1 and true and are shared by every instance
 * of the class.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;

import unnamed.PacketItemView;

public class DangQianChiCangView extends PacketItemView {
	
	private static int stockNameWidth = -1;
	private static int stockCodeWidth = -1;
	private static int amountWidth = -1;
	private static int costPriceWidth = -1;
	private static int currentPriceWidth = -1;
	private static int positionRatioWidth = -1;
	private static int rowHeight = -1;
	private static boolean showDetails = true;
	
	private TextView stockNameView;
	private TextView stockCodeView;
	private TextView currentAmountView;
	private TextView costPriceView;
	private TextView currentPriceView;
	private TextView positionRatioView;
	
	public DangQianChiCangView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true adds the layout's views as children of this view, which is why the
		// findViewById calls below are made on this.
		inflater.inflate(R.layout.trade_stock_danqqianchicang_list_item, this, true);
		
		stockNameView = (TextView)this.findViewById(R.id.stock_name);
		stockCodeView = (TextView)this.findViewById(R.id.stock_code);
		currentAmountView = (TextView)this.findViewById(R.id.current_amount);
		costPriceView = (TextView)this.findViewById(R.id.cost_price);
		currentPriceView = (TextView)this.findViewById(R.id.current_price);
		positionRatioView = (TextView)this.findViewById(R.id.position_ratio);

	}

}
