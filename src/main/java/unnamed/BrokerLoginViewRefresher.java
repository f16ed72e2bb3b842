/*
 * Runnable that makes the login screen's layouts, menu bar and link views match the activity's
 * dynamic password mode. In that mode only the dynamic layout and the help link show, and the menu
 * bar is rebuilt to hold just the dynamic menu item; otherwise the normal layout and the booking
 * and site info links show.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.FzzqLoginActivity;

public class BrokerLoginViewRefresher implements Runnable{

	final FzzqLoginActivity activity;

	public BrokerLoginViewRefresher(FzzqLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

        if (FzzqLoginActivity.isDynamicPasswordMode(activity)) {
            FzzqLoginActivity.getNormalLoginLayout(activity).setVisibility(View.GONE);
            FzzqLoginActivity.getDynamicLoginLayout(activity).setVisibility(View.VISIBLE);
            activity.menuBar.removeAllItems();
            this.activity.menuBar.addItem(FzzqLoginActivity.getDynamicMenuItem(activity));
            activity.findViewById(R.id.fzzq_login_booking).setVisibility(View.GONE);
            activity.findViewById(R.id.fzzq_login_help).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.fzzq_login_site_info).setVisibility(View.GONE);
        } else{
            FzzqLoginActivity.getNormalLoginLayout(activity).setVisibility(View.VISIBLE);
            FzzqLoginActivity.getDynamicLoginLayout(activity).setVisibility(View.GONE);
            activity.findViewById(R.id.fzzq_login_booking).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.fzzq_login_help).setVisibility(View.GONE);
            activity.findViewById(R.id.fzzq_login_site_info).setVisibility(View.VISIBLE);
        }
    
	}
}
