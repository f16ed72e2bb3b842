/*
 * Reacts to a pick in the receiving-account spinner by recording the position on the activity,
 * moving the activity's fund query to the same row and asking the activity to show that row's
 * balances.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoFundInfoQuery;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankMasterSlaveActivity;

/**
 * The account money is moved into: its balances are shown.
 */
public class InAccountSelectListener implements AdapterView.OnItemSelectedListener {

	final MultiBankMasterSlaveActivity activity;

	public InAccountSelectListener(MultiBankMasterSlaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The index is stored even before any fund query exists.
		MultiBankMasterSlaveActivity.setInIndex(activity, position);
		MixAccoFundInfoQuery query = MultiBankMasterSlaveActivity.getFundQuery(activity);
		// With no fund query there are no balances to show yet, so only the index changes.
		if (query != null) {
			query.setIndex(position);
			MultiBankMasterSlaveActivity.showBalances(activity, query, false);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
