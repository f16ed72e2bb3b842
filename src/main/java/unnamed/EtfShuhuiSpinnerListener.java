package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.items.TradeETFshuhuiView;

/**
 * An account change on the redemption form also fetches the redeemable share count again.
 */
public class EtfShuhuiSpinnerListener extends AccountSpinnerListener {

	final TradeETFshuhuiView shuhuiView;

	public EtfShuhuiSpinnerListener(TradeETFshuhuiView view) {
		super(view);
		this.shuhuiView = view;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
		super.onItemSelected(parent, item, position, id);
		TradeETFshuhuiView.refreshShuhuiPortion(shuhuiView);
	}
}
