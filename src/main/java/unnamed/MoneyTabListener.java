/*
 * Tab listener that maps the selected tab, identified by a string resource id, to money type 0, 1
 * or 2 on the activity.
 */
package unnamed;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.stock.STMoneyActivity;

public class MoneyTabListener
    implements ActionItemListener
{

    final STMoneyActivity activity;

    public MoneyTabListener(STMoneyActivity stmoneyactivity)
    {
        activity = stmoneyactivity;
    }

    @Override
    public void onTabSelected(CharSequence charsequence, int i)
    {
        // The int argument is compared with string resource ids. Any other value leaves the money
        // type unchanged.
        switch(i)
        {
        case R.string.mt_RenMinBi: 
            STMoneyActivity.setMoneyType(activity, 0);
            break;
        case R.string.mt_MeiYuan: 
            STMoneyActivity.setMoneyType(activity, 1);
            break;
        case R.string.mt_GangBi: 
            STMoneyActivity.setMoneyType(activity, 2);
            break;
        }
    }
}
