package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankFastTransferActivity;

/**
 * The collect button: asks to confirm collecting the checked accounts.
 */
public class CollectClickListener implements View.OnClickListener {

	final MultiBankFastTransferActivity activity;

	public CollectClickListener(MultiBankFastTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MultiBankFastTransferActivity.startCollect(activity);
	}
}
