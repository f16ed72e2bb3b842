/*
 * A list row that shows one forex rate. The constructor inflates the row layout into this view and
 * keeps its five text fields. bindData reads the currency names, the currency codes and the latest
 * price from one row of an InfoForexQuery packet and puts them into those fields.
 */
package com.wellebex.winner.application.hsactivity.quote.outerexchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.stockwinner.hxzq.R;

import unnamed.PacketItemView;

/**
 * 外汇汇率列表项
 */
public class CusOuterExchView extends PacketItemView {
	private TextView basenameView; // 基准币种名称
	private TextView basecodeView; // 基准币种代码
	private TextView localnameView; // 计价货币名称
	private TextView localcodeView; // 计价货币代码
	private TextView rateView; // 汇率
	
	public CusOuterExchView(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.quote_outerexchange_list_item, this,
				true);
		basenameView = (TextView) findViewById(R.id.basenameTv);
		basecodeView = (TextView) findViewById(R.id.basecodeTv);
		localcodeView = (TextView) findViewById(R.id.tvlocalcode);
		localnameView = (TextView) findViewById(R.id.tvlocalname);
		rateView = (TextView) findViewById(R.id.rateTv);
	}

	@Override
	public void bindData(TablePacket packet, int index) {
		super.bindData(packet, index);
		// The cast requires an InfoForexQuery packet; any other TablePacket subtype throws
		// ClassCastException here.
		InfoForexQuery query = (InfoForexQuery) packet;
		// setIndex(index) comes before the getters below, and the packet's index is left at this
		// row afterwards.
		query.setIndex(index);
		basenameView.setText(query.getBaseCurrencyName());
		basecodeView.setText(query.getBaseCurrency());
		localnameView.setText(query.getLocalCurrencyName());
		localcodeView.setText(query.getLocalCurrency());
		rateView.setText(query.getNewPrice());
	}
}
