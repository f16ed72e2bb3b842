/*
 * Runs when the confirmation dialog held by DanBWCheDanActivity is accepted. It closes the dialog,
 * shows progress and sends a new TradeQuery filled from the activity's current queries, and the
 * activity's callback gets the reply.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWCheDanActivity;

class CheDanConfirmClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // which is never read, so any dialog button wired to this listener sends the request.
        DanBWCheDanActivity.getConfirmDialog(helper.activity).dismiss();
        // CheDanNetworkHandler calls hideProgress on both success and failure.
        helper.activity.showProgress();
        // Points the active query at the list row the user selected.
        DanBWCheDanActivity.getActiveQuery(helper.activity).setIndex(DanBWCheDanActivity.getSelectedPosition(helper.activity));
        TradeQuery activeQuery = new TradeQuery(112, 719);
        activeQuery.setInfoByParam("stock_account", DanBWCheDanActivity.getCurrentQuery(helper.activity).getInfoByParam("stock_account"));
        activeQuery.setInfoByParam("batch_flag", "0");
        activeQuery.setInfoByParam("stock_account", DanBWCheDanActivity.getQueryState(helper.activity).getInfoByParam("stock_account"));
        activeQuery.setInfoByParam("entrust_no", DanBWCheDanActivity.getEntrustQuery(helper.activity).getInfoByParam("entrust_no"));
        activeQuery.setInfoByParam("exchange_type", DanBWCheDanActivity.getRowQuery(helper.activity).getInfoByParam("exchange_type"));
        TradeQuoteRequests.sendTradeRequest(activeQuery, DanBWCheDanActivity.getCallback(helper.activity));
    }

    CheDanConfirmClickListener(CheDanDialogHelper dbwcheDanDialogHelper)
    {
        helper = dbwcheDanDialogHelper;
    }

    final CheDanDialogHelper helper;
}
