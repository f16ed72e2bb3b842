/*
 * Displays one fund company as a list row inflated from fundsituation_list_item, with its name,
 * fund count and company code filled by bindData from the matching MacsFundCompnayQuery row.
 * FundMarketActivity reads the code text view when the row is tapped.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsFundCompnayQuery;
import com.wellebex.stockwinner.hxzq.R;

import unnamed.PacketItemView;

/**
 * 基金公司要显示的数据信息
 */
public class FundSituationView extends PacketItemView {
	private TextView companyNameView;
	private TextView fundCountView;
	private TextView fundCodeView;

	public FundSituationView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.fundsituation_list_item, this, true);
		companyNameView = (TextView) findViewById(R.id.fundcompanynameTv);
		fundCountView = (TextView) findViewById(R.id.fundnumTv);
		fundCodeView=(TextView) findViewById(R.id.fundcompanycode);
	}

	@Override
	public void bindData(TablePacket packet, int index) {
		// The packet is set to index before any getter is called; every getter must return a
		// non-null string because each is trimmed before display.
		super.bindData(packet, index);
		MacsFundCompnayQuery p = (MacsFundCompnayQuery) packet;
		p.setIndex(index);
		companyNameView.setText(p.getCompanyName().trim());
		fundCountView.setText(p.getFundCount().trim());
		fundCodeView.setText(p.getFundCompany().trim());
	}

}
