/*
 * Builds and shows a popup menu of markets for the tapped tab: the tab's Integer tag picks an
 * entry of marketNames, and the part after ':' lists comma-separated name-value pairs, each
 * becoming one menu item.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.sort.FuturesPaiming;

import java.util.ArrayList;

//排行排细节
public class FuturesSortPopupListener implements HListAdapter {
	
	
	final FuturesPaiming activity;
	
	public FuturesSortPopupListener(FuturesPaiming _activity) {
		activity = _activity;
	}
	
	@Override
	public boolean onShowPopup(View v) {
		String mmList[];
		ArrayList<MenuItem2> menuList = new ArrayList<MenuItem2>();
		// Example: an entry "X:A-0x10,B-3" gives item A with value 16 and item B with value 3,
		// since Integer.decode also accepts hex.
		mmList = activity.marketNames[((Integer) v.getTag()).intValue()]
				.split(":")[1].split(",");
		for (int r = 0; r < mmList.length; r++) {
			String tempStrings[] = mmList[r].split("-");
			String menuN = tempStrings[0];
			String menuV = tempStrings[1];

			menuList.add(new MenuItem2(R.string.mt_FShiChangs, menuN,
					0, Integer.decode(menuV).intValue()));
		}

		MenuItem2 mis[] = menuList.toArray(new MenuItem2[0]);

		Rect r2 = new Rect();
		v.getGlobalVisibleRect(r2);
		activity.showMenuItems(mis, 20, 3, 3, 3);
		// The value passed is the tab's on-screen bottom edge plus 3.
		FuturesPaiming.setTabIndex(activity, r2.bottom + 3);
		activity.showMoreMenu();
		return false;
	}
}
