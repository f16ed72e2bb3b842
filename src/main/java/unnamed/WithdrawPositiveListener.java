/*
 * Dialog button handler that cancels the selected entrust. It acts only on the positive button and
 * reads the entrust number from the selected row, stopping with a fixed message if that number is
 * blank. Account type 1 sends a CancelEntrustPacket, and type 3 sends a MarginCancelEntrustPacket.
 * Each carries stock account, exchange type and entrust number and goes to that branch's own
 * handler. Other account types send nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.margin.MarginCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CancelEntrustPacket;
import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;

public class WithdrawPositiveListener
    implements android.content.DialogInterface.OnClickListener
{

    final STWithdrawActivity activity;

    public WithdrawPositiveListener(STWithdrawActivity stwithdrawactivity)
    {
        activity = stwithdrawactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // -1 is DialogInterface.BUTTON_POSITIVE, so negative or neutral presses return without any
        // action.
        if(i != -1)
            return;
        String entrustNo = STWithdrawActivity.getSelectedQuery(activity).getInfoByParam("entrust_no");
        // A null or whitespace-only number, such as "  ", shows the error message and sends
        // nothing.
        if(entrustNo == null || entrustNo.trim().length() <= 0)
        {
            activity.showMessage("\u6570\u636E\u9519\u8BEF\uFF01\u7F3A\u5C11\u59D4\u6258\u53F7");
            return;
        }
        // Progress is shown only inside a branch, so an account type other than 1 or 3 leaves no
        // progress indicator waiting.
        if(STWithdrawActivity.getAccountType(activity) == 1)
        {
            activity.showProgress();
            CancelEntrustPacket cancelentrustpacket = new CancelEntrustPacket();
            // Exchange type and stock account come from separate activity accessors and are read
            // at click time.
            String exchangeType = STWithdrawActivity.getCancelQuery(activity).getInfoByParam("exchange_type");
            cancelentrustpacket.setStockAccount(STWithdrawActivity.getRowQuery(activity).getInfoByParam("stock_account"));
            cancelentrustpacket.setExchangeType(exchangeType);
            cancelentrustpacket.setEntrustNo(entrustNo);
            TradeQuoteRequests.sendCancelEntrust(cancelentrustpacket, STWithdrawActivity.getWithdrawHandler(activity));
        } else
        if(STWithdrawActivity.getAccountType(activity) == 3)
        {
            activity.showProgress();
            MarginCancelEntrustPacket margincancelentrustpacket = new MarginCancelEntrustPacket();
            // The margin branch reads through its own accessors and handler but fills the same
            // three fields.
            String exchangeType = STWithdrawActivity.getListQuery(activity).getInfoByParam("exchange_type");
            margincancelentrustpacket.setStockAccount(STWithdrawActivity.getEntrustQuery(activity).getInfoByParam("stock_account"));
            margincancelentrustpacket.setExchangeType(exchangeType);
            margincancelentrustpacket.setEntrustNo(entrustNo);
            TradeQuoteRequests.sendMarginCancelEntrust(margincancelentrustpacket, STWithdrawActivity.getCancelHandler(activity));
        }
    }
}
