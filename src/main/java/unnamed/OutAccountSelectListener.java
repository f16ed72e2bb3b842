/*
 * Spinner selection of the out account: the position is stored on the activity and, once the fund
 * query exists, the query is moved to that row so showBalances reads its balances and currency.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoFundInfoQuery;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankMasterSlaveActivity;

/**
 * The account money is moved out of: its balances and currency are shown.
 */
public class OutAccountSelectListener implements AdapterView.OnItemSelectedListener {

	final MultiBankMasterSlaveActivity activity;

	public OutAccountSelectListener(MultiBankMasterSlaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position is kept even while the fund query is still null; the balances are then left
		// as they were.
		MultiBankMasterSlaveActivity.setOutIndex(activity, position);
		MixAccoFundInfoQuery query = MultiBankMasterSlaveActivity.getFundQuery(activity);
		if (query != null) {
			// Spinner position is used as the query row, so the spinner must list accounts in the
			// query's row order.
			query.setIndex(position);
			MultiBankMasterSlaveActivity.showBalances(activity, query, true);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
