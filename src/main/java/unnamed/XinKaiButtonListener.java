/*
 * Sends clicks from the reset and submit buttons to the activity's resetForm and submitEntrust.
 * Clicks from views with any other id do nothing.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.XinKaiHuiGouActivity;

public class XinKaiButtonListener implements View.OnClickListener {
	
	final XinKaiHuiGouActivity activity;
	
	public XinKaiButtonListener (XinKaiHuiGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_button:
			XinKaiHuiGouActivity.resetForm(activity);
			break;
		case R.id.submit_button:
			XinKaiHuiGouActivity.submitEntrust(activity);
			break;
		}
	}
}
