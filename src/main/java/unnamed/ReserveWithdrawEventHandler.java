/*
 * Sorts replies for the withdrawal reservation screen by function id, always hiding the progress
 * indicator first. A list reply builds a new ReserveListAdapter and sets the activity's stock
 * code. Three other reply ids show the activity's success message and then run the list query
 * again. A date reply fills the registered spinner, and a fund reply stores its first row's fund
 * code as the stock code. Any other id does nothing beyond hiding progress.
 */
package unnamed;

import android.os.Message;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedDateQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.ReserveWithdrawActivity;

public class ReserveWithdrawEventHandler extends NetworkEventHandler {

    final ReserveWithdrawActivity activity;

    public ReserveWithdrawEventHandler(ReserveWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed() {
        activity.hideProgress();
    }

    @Override
    public void onSuccess(Message msg) {
        // msg.obj is cast without a type check, so only messages that carry an INetworkEvent may
        // reach this handler.
        INetworkEvent event = (INetworkEvent) msg.obj;
        final int functionId = event.getFunctionId();
        final int eventId = event.getEventId();

        activity.hideProgress();
        final byte[] messageBody = event.getMessageBody();
        if (functionId == 513) {
            CashReservedQuery reservedQuery = new CashReservedQuery(messageBody);
            // The code is read before the adapter moves the cursor, and it stays the activity's
            // stock code until a row is drawn.
            activity.stockCode = reservedQuery.getStockCode();
            // Each list reply creates a new adapter that replaces the old one instead of updating
            // it.
            ReserveListAdapter adapter = new ReserveListAdapter(activity, reservedQuery);
            ReserveWithdrawActivity.getListView(activity).setAdapter(adapter);
        } else if (functionId == 28412) {
            LicenseUtil.showToast(ReserveWithdrawActivity.getSuccessMessage(activity));
            // 刷新列表
            ReserveWithdrawActivity.triggerReservedQuery(activity);
        } else if (functionId == 511) {
            LicenseUtil.showToast(ReserveWithdrawActivity.getSuccessMessage(activity));
            // 刷新列表
            ReserveWithdrawActivity.triggerReservedQuery(activity);
        } else if (functionId == 512) {
            LicenseUtil.showToast(ReserveWithdrawActivity.getSuccessMessage(activity));
            // 刷新列表
            ReserveWithdrawActivity.triggerReservedQuery(activity);
        } else if (functionId == 28413) {
            CashReservedDateQuery reservedDataQuery = new CashReservedDateQuery(messageBody);
            // The array is sized by getRowCount and filled in nextRow order, so the spinner lists
            // dates in the order of the reply.
            String[] types = new String[reservedDataQuery.getRowCount()];
            int row = 0;
            while (reservedDataQuery.nextRow()) {
                String typeStr = reservedDataQuery.getValidDate();
                types[row] = typeStr;
                row++;
            }
            ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_item_mktbuy, types);
            spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // The spinner exists only after a register dialog has opened; a reply that arrives
            // earlier is decoded but not shown.
            if (ReserveWithdrawActivity.getTypeSpinner(activity) != null) {
                ReserveWithdrawActivity.getTypeSpinner(activity).setAdapter(spAdapter);
            }
        } else if (functionId == 7470) {
            CashProductRegQuery cashProductRegQuery = new CashProductRegQuery(messageBody);
            // Only the first row is used, and an empty reply leaves stockCode unchanged.
            if(cashProductRegQuery.nextRow()){
                activity.stockCode = cashProductRegQuery.getFundCode();
            }
        }
    }

}
