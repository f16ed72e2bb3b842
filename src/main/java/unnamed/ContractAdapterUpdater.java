package unnamed;

import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarginEntrustView;

/**
 * Runs on the UI thread after the contract list arrived: puts the serial numbers into the
 * contract spinner, enables it, and lets a picked contract fill in the margin view.
 */
public class ContractAdapterUpdater implements Runnable {

	final TradeMarginEntrustView outer;
	final TablePacket query;

	public ContractAdapterUpdater(TradeMarginEntrustView outer, TablePacket query) {
		this.outer = outer;
		this.query = query;
	}

	@Override
	public void run() {
		Spinner spinner = TradeMarginEntrustView.getContractNoSpinner(outer);
		spinner.setAdapter(TradeMarginEntrustView.getSerialNoAdapter(outer));
		spinner.setEnabled(true);
		spinner.setOnItemSelectedListener(new MarginEntrustItemListener(this));
	}
}
