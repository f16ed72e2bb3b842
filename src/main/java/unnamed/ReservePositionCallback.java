/*
 * Network callback for the reserve position screen that hides progress on failure and on success,
 * then handles two reply types. A 7470 reply fills the fund code, balance label and expiry from
 * the first row of a CashProductRegQuery. A 28503 reply toasts success, empties the reserve amount
 * field and triggers a fresh registered query. Other ids change nothing.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.FundsReservePositionSetActivity;

public class ReservePositionCallback extends NetworkEventHandler
{

    final FundsReservePositionSetActivity activity;

    public ReservePositionCallback(FundsReservePositionSetActivity fundsreservepositionsetactivity)
    {
        activity = fundsreservepositionsetactivity;
    }

    @Override
    public void onFailed()
    {
        activity.hideProgress();
    }

    @Override
    public void onSuccess(Message message)
    {
        // The cast is unchecked, so the message must carry an INetworkEvent or a
        // ClassCastException is thrown.
        INetworkEvent inetworkevent = (INetworkEvent)message.obj;
        int functionId = inetworkevent.getFunctionId();
        byte messageBody[] = inetworkevent.getMessageBody();
        activity.hideProgress();
        if(functionId == 7470)
        {
            CashProductRegQuery cashproductregquery = new CashProductRegQuery(messageBody);
            // An empty result leaves every field unchanged.
            if(cashproductregquery.nextRow())
            {
                FundsReservePositionSetActivity.setFundCode(activity, cashproductregquery.getFundCode());
                FundsReservePositionSetActivity.getInfoLabel(activity).setText(cashproductregquery.getOfcashBalance());
                // An expiry that parses to 0 ticks the long-term box. Other integer text goes into
                // the expiry field, and non-numeric text throws NumberFormatException.
                if(Integer.parseInt(cashproductregquery.getExpiryDate()) == 0)
                    FundsReservePositionSetActivity.getLongTermCheck(activity).setChecked(true);
                else
                    FundsReservePositionSetActivity.getExpiryInput(activity).setText(cashproductregquery.getExpiryDate());
                return;
            }
        } else
        if(functionId == 28503)
        {
            LicenseUtil.showToast(activity.getResources().getString(R.string.success));
            FundsReservePositionSetActivity.getReserveAmountInput(activity).setText("");
            // The query is triggered only after the toast and the clearing of the amount field.
            FundsReservePositionSetActivity.triggerRegisteredQuery(activity);
        }
    }
}
