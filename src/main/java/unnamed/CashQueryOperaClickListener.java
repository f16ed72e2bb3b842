/*
 * Click handler for the cash query operation popup. It closes the popup if it is showing, then
 * opens the modify or the cancel dialog, depending on the clicked view's id.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashQueryActivity;

public class CashQueryOperaClickListener
    implements android.view.View.OnClickListener
{

    final CashQueryActivity activity;

    public CashQueryOperaClickListener(CashQueryActivity cashqueryactivity)
    {
        activity = cashqueryactivity;
    }

    @Override
    public void onClick(View view)
    {
        // A null popup is skipped, so clicks still work before the popup has been created.
        if(CashQueryActivity.getOperationPopup(activity) != null && CashQueryActivity.getOperationPopup(activity).isShowing())
            CashQueryActivity.getOperationPopup(activity).dismiss();
        // View ids are compared with string resource ids. Any other id only closes the popup.
        switch(view.getId())
        {
        case R.string.xjb_cash_query_opera_modify: 
            CashQueryActivity.showModifyDialogFor(activity);
            break;
        case R.string.xjb_cash_query_opera_cancel: 
            CashQueryActivity.showCancelDialogFor(activity);
            break;
        }
    }
}
