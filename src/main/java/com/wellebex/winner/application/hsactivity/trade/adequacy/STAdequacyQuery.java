/*
 * Displays the current account's risk-assessment result in three TextViews, which initViews fills
 * once from the AccountInfo returned by the application's data handler.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.os.Bundle;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

import unnamed.AccountInfo;
import unnamed.OnTabSelectListener;

public class STAdequacyQuery extends TradeAbstractActivity implements
		OnTabSelectListener {

	private TextView levelText;
	private TextView nameText;
	private TextView endDateText;
	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.adequacy_query);
	}

	@Override
	public void initViews(Bundle icicle) {
		setContentView(R.layout.adequacy_query_activity);
		levelText = (TextView) findViewById(R.id.ade_level);
		nameText = (TextView) findViewById(R.id.ade_name);
		endDateText = (TextView) findViewById(R.id.ade_end_date);
		AccountInfo info = WinnerApplication.getInstance().getDataHandler()
				.getCurrentAccount();
		// With no current account, the views keep the layout's default text.
		if (info != null) {
			// The level gets the unit 级 appended, so a level of "3" shows as "3级".
			levelText.setText(info.getCorpRiskLevel() + "级");
			nameText.setText(info.getCorpRiskLevelName());
			// The end date is inserted exactly as the account returns it, with no reformatting.
			endDateText.setText("风险评测到期日为" + info.getCorpEndDate()
					+ ",请于此日期前再次参加评测！");
		}

	}

}
