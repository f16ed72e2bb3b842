/*
 * Click handler for a trade screen with date fields. The search button runs the query, and any
 * other clicked view becomes the active date field before dialog 4 is shown.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

public class TradeDateClickListener
    implements android.view.View.OnClickListener
{

    final TradeWithDateActivity activity;

    public TradeDateClickListener(TradeWithDateActivity tradewithdateactivity)
    {
        activity = tradewithdateactivity;
    }

    @Override
    public void onClick(View view)
    {
        // The search button only runs queryData.
        if(view.getId() == R.id.search_btn)
        {
            activity.queryData();
            return;
        } else
        {
            // any other clicked view is one of the date fields
            TradeWithDateActivity.setActiveDateEdit(activity, (EditText)view);
            // showDialog uses the activity's managed-dialog mechanism, so the dialog for id 4
            // comes from its onCreateDialog.
            activity.showDialog(4);
            return;
        }
    }
}
