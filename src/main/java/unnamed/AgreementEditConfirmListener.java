/*
 * Dialog button handler that shows the activity's progress indicator and then sends the stored
 * CashProductInfoEditPacket through TradeQuoteRequests.sendTablePacket, with the flag set to false
 * and the reply sent to the activity's responseHandler.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductInfoEditPacket;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.AgreementStatusActivity;

public class AgreementEditConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final AgreementStatusActivity activity;
    final CashProductInfoEditPacket packet;

    /**
     * The packet is sent exactly as passed in. Each click sends it again, and the clicked button
     * index is never checked.
     */
    public AgreementEditConfirmListener(AgreementStatusActivity agreementstatusactivity, CashProductInfoEditPacket cashproductinfoeditpacket)
    {
        activity = agreementstatusactivity;
        packet = cashproductinfoeditpacket;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.showProgress();
        TradeQuoteRequests.sendTablePacket(packet, activity.responseHandler, false);
    }
}
