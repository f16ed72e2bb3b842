/*
 * Passes the selected row position on to the contract listener held by the margin form.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.items.TradeMarginEntrustView;

/**
 * Hands the repayment mode picked on the margin form to the screen's listener.
 */
public class RepaymentSelectListener implements AdapterView.OnItemSelectedListener {

	final TradeMarginEntrustView view;

	public RepaymentSelectListener(TradeMarginEntrustView view) {
		this.view = view;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
		// The listener is read at each selection, so one set after this object was made still gets
		// the call; when it is null, the selection is ignored.
		ContractListener listener = TradeMarginEntrustView.getContractListener(view);
		if (listener != null) {
			listener.onModeSelected(position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
