/*
 * Handles fund company query replies for FundMarketActivity. A failed event is shown as a toast
 * with its error info. A matching function 650 reply hides the progress indicator and passes the
 * parsed query to updateList.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsFundCompnayQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.fund.FundMarketActivity;

public class FundMarketHandler extends Handler
{
    final FundMarketActivity activity;

    public FundMarketHandler(FundMarketActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.obj == null || !(msg.obj instanceof INetworkEvent))
            return;
        INetworkEvent event = (INetworkEvent) msg.obj;
        if (event.getReturnCode() != 0)
        {
            LicenseUtil.showToast(event.getErrorInfo());
            return;
        }

        switch (event.getFunctionId())
        {
            case 650:
                // Only the reply for the activity's current request id, or an event with id 0, is
                // applied; others are skipped, though a failed one still shows its toast above.
                if ((FundMarketActivity.getRequestId(activity) == event.getEventId()) || (
                        event.getEventId() == 0))
                {
                    activity.hideProgress();
                    MacsFundCompnayQuery query = new MacsFundCompnayQuery(event
                            .getMessageBody());

                    FundMarketActivity.updateList(activity, query);

                }

                break;

        }
    }
}
