/*
 * Network callback for the agreement status screen. It hides the progress indicator on failure and
 * on success, then handles a success reply by its function id. A 7470 reply is parsed as a
 * CashProductRegQuery, and its first row fills the fund code, the status spinner and the
 * pause-expiry fields. A 7471 or 7476 reply only shows a success toast, and any other id changes
 * nothing.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.AgreementStatusActivity;

public class AgreementStatusCallback extends NetworkEventHandler
{

    final  AgreementStatusActivity activity;

    public AgreementStatusCallback(AgreementStatusActivity agreementstatusactivity)
    {
        activity = agreementstatusactivity;
    }

    @Override
    public void onFailed()
    {
        activity.hideProgress();
    }

    @Override
    public void onSuccess(Message message)
    {
        // message.obj is cast without a check, so a message that does not carry an INetworkEvent
        // throws ClassCastException.
        INetworkEvent inetworkevent = (INetworkEvent)message.obj;
        int functionId = inetworkevent.getFunctionId();
        byte messageBody[] = inetworkevent.getMessageBody();
        activity.hideProgress();
        if(functionId == 7470)
        {
            CashProductRegQuery cashproductregquery = new CashProductRegQuery(messageBody);
            // Only the first row is read. An empty result leaves every field as it was.
            if(cashproductregquery.nextRow())
            {
                String pauseExpiryDate = cashproductregquery.getPauseExpiryDate();
                AgreementStatusActivity.setFundCode(activity, cashproductregquery.getFundCode());
                String ofcashStatus = cashproductregquery.getOfcashStatus();
                // A status that matches neither normalStatus nor pausedStatus leaves the spinner
                // selection unchanged.
                if(ofcashStatus.equals(AgreementStatusActivity.normalStatus))
                    AgreementStatusActivity.getStatusSpinner(activity).setSelection(0);
                else
                if(ofcashStatus.equals(AgreementStatusActivity.pausedStatus))
                    AgreementStatusActivity.getStatusSpinner(activity).setSelection(1);
                // A value that parses to 0 ticks the long-term box instead of filling the date
                // field. Any other integer text is shown in the expiry field, and non-numeric text
                // throws NumberFormatException.
                if(Integer.parseInt(pauseExpiryDate) == 0)
                    AgreementStatusActivity.getLongTermCheckBox(activity).setChecked(true);
                else
                    AgreementStatusActivity.getExpiryDateEdit(activity).setText(pauseExpiryDate);
            }
        } else
        if(functionId == 7471)
            LicenseUtil.showToast(activity.getResources().getString(R.string.success));
        else
        if(functionId == 7476)
            LicenseUtil.showToast(activity.getResources().getString(R.string.success));
        activity.hideProgress();
    }
}
