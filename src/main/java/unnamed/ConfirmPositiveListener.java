/*
 * Dialog button handler that dismisses the dialog and shows progress. It then sends confirmEntrust
 * with the stored key and value, the activity's exchange and stock code, and a fixed "P", and
 * finally re-enables the OK button.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.QuanZhengActivity;

public class ConfirmPositiveListener
    implements android.content.DialogInterface.OnClickListener
{

    final String key;
    final QuanZhengActivity activity;
    final String value;

    public ConfirmPositiveListener(QuanZhengActivity quanzhengactivity, String s, String s1)
    {
        activity = quanzhengactivity;
        key = s;
        value = s1;
    }

    @Override
	public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
        activity.showProgress();
        // The OK button is re-enabled as soon as this call returns, without waiting for the reply
        // on the activity's handler.
        TradeQuoteRequests.confirmEntrust(key, QuanZhengActivity.getExchange(activity), QuanZhengActivity.getStockCode(activity), "P", value, QuanZhengActivity.getHandler(activity));
        QuanZhengActivity.getOkButton(activity).setEnabled(true);
    }
}
