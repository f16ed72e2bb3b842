/*
 * On any button press, this handler shows the activity's progress indicator and sends the stored
 * CashProductInfoEditPacket with sendTablePacket and a false flag. The reply goes to the
 * activity's responseHandler.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductInfoEditPacket;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.AgreementStatusActivity;

public class AgreementEditRetryListener
    implements android.content.DialogInterface.OnClickListener
{

    final AgreementStatusActivity activity;
    final CashProductInfoEditPacket packet;

    /**
     * Nothing in the packet is changed here, so pressing the button repeatedly sends the same
     * packet each time, whatever the button index.
     */
    public AgreementEditRetryListener(AgreementStatusActivity agreementstatusactivity, CashProductInfoEditPacket cashproductinfoeditpacket)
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
