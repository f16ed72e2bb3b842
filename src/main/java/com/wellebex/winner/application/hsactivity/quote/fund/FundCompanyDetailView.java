/*
 * Displays one fund as a list row inflated from funddetail_list_item. bindData copies the name,
 * code, net value, status, total net value and risk level of the given row into text views,
 * trimming each. The row index is set as the tag of both the view and its order button, and the
 * button's clicks go to a FundCompanyView built with this row.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsFundInCompanyQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

import unnamed.FundCompanyView;
import unnamed.PacketItemView;

public class FundCompanyDetailView extends PacketItemView {
	private TextView nameView;
	private TextView codeView;
	private TextView priceView;
	private TextView stateView;
	private TextView totalNavView;
	private TextView riskLevelView;
	private Button orderButton;
	/**
	 * The layout is inflated with attachToRoot set to true, so its children belong to this view
	 * and the findViewById lookups below search them.
	 */
	public FundCompanyDetailView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.funddetail_list_item, this, true);
		nameView = (TextView) findViewById(R.id.funddetailcompanynameTv);
		codeView = (TextView) findViewById(R.id.funddetailcompanycodeTv);
		priceView = (TextView) findViewById(R.id.funddetailcompanypriceTv);
		stateView = (TextView) findViewById(R.id.funddetailcompanystateTv);
		totalNavView = (TextView) findViewById(R.id.funddetailcompanystotalnavTv);
		riskLevelView = (TextView) findViewById(R.id.funddetailcompanysrisklevelTv);
		// Without function "1-29" the total net value and risk level columns are hidden.
		if (!WinnerApplication.getInstance().getManager().containsFunction("1-29"))
			findViewById(R.id.fundtotalnavandsrisklevel).setVisibility(View.GONE);
		orderButton = (Button) findViewById(R.id.order);
		orderButton.setOnClickListener(new FundCompanyView(this));
	}

	@Override
	public void bindData(TablePacket packet, int index) {
		// The packet is set to index before any getter is called, so the values shown are read
		// after that row is selected.
		super.bindData(packet, index);
		setTag(index);
		MacsFundInCompanyQuery p = (MacsFundInCompanyQuery) packet;
		p.setIndex(index);

		// Each getter must return a non-null string, since trim() is called on it directly to drop
		// surrounding whitespace before display.
		nameView.setText(p.getFundName().trim());
		codeView.setText(p.getFundCode().trim()); 
		priceView.setText(p.getNav().trim());
		stateView.setText(p.getFundStatus().trim());   
		totalNavView.setText(p.getTotalNav().trim());
		riskLevelView.setText(p.getFundRisklevelName().trim());
		// The button carries the same row index as the view, so whatever reads its tag on a click
		// can tell which fund was pressed.
		orderButton.setTag(index);
	}

}
