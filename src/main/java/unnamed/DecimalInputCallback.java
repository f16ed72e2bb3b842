/*
 * Text watcher that waits until the text is exactly six characters long. It then copies the stock
 * code field into the activity's account code and calls queryStockEx with 4 and that code, with
 * the reply going to the activity's handler.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.stock.QuanZhengActivity;

public class DecimalInputCallback
    implements TextChangeListener
{

    final QuanZhengActivity activity;

    public DecimalInputCallback(QuanZhengActivity quanzhengactivity)
    {
        activity = quanzhengactivity;
    }

    @Override
    public void onTextChanged(CharSequence charsequence)
    {
        if(charsequence.length() == 6)
        {
            // The code is read from the stock code field, not from the changed text passed in.
            // Other lengths send nothing.
            QuanZhengActivity.setAccountCode(activity, QuanZhengActivity.getStockCodeEdit(activity).getText().toString());
            TradeQuoteRequests.queryStockEx(QuanZhengActivity.getHandler(activity), 4, QuanZhengActivity.getAccountCode(activity));
        }
    }
}
