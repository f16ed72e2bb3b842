/*
 * Draws one row of the agreement picker dialog. It inflates its layout once in the constructor. On
 * each bind it moves the shared ThirdMarketQuoteQuery to this row's position and reads the
 * security code and agreement number. It then shows the name from
 * NewthridmarketConfirmBuySellActivity's static cache. Rows with either value blank are shown
 * empty.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketQuoteQuery;
import com.wellebex.stockwinner.hxzq.R;

import unnamed.PacketItemView;

/**
 * 新三板协议行情选择对话框的列表项
 */
public class NewthridmarketDiaglogListView extends PacketItemView {

	/**
	 * Static, so all rows share them and they hold only the values of the most recently bound row.
	 */
	private static String lastStockCode = "";

	private static String lastAgreementNo = "";

	// 股票名字TextView
	private TextView stockNameView;

	// 股票代码TextView
	private TextView stockCodeView;

	// 协议号TextView
	private TextView agreementNoView;

	public NewthridmarketDiaglogListView(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		layoutInflater.inflate(R.layout.trade_newthridmarket_dialog_item, this,
				true);

		stockNameView = (TextView) this.findViewById(R.id.tmt_item_stock_name);
		stockCodeView = (TextView) this.findViewById(R.id.tmt_item_stock_code);
		agreementNoView = (TextView) this
				.findViewById(R.id.tmt_item_agreement_no);
	}

	@Override
	public void bindData(TablePacket newPacket, int position) {
		// The cast requires a ThirdMarketQuoteQuery; any other packet type throws here.
		ThirdMarketQuoteQuery currPacket = (ThirdMarketQuoteQuery) newPacket;
		super.bindData(newPacket, position);

		// Moves the packet to this row so the getters below read it.
		currPacket.setIndex(position);
		lastStockCode = currPacket.getYxzqdm();
		lastAgreementNo = currPacket.getYxzdydh();

		// Rows missing a code or agreement number have their texts cleared, so nothing from a
		// previous binding is left showing.
		if (!isBlank(lastStockCode) && !isBlank(lastAgreementNo)) {
			String stockCode = currPacket.getYxzqdm();

			// The name is null when this code was not in the last names reply.
			stockNameView.setText(NewthridmarketConfirmBuySellActivity
					.maskString(stockCode));
			stockCodeView.setText(stockCode);
			agreementNoView.setText(currPacket.getYxzdydh());
		} else {
			stockNameView.setText("");
			stockCodeView.setText("");
			agreementNoView.setText("");
		}

	}

	/**
	 * Treats null and whitespace-only strings as blank.
	 */
	boolean isBlank(String s) {
		return s == null || s.trim().length() <= 0;
	}
}
