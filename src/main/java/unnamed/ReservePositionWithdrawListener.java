/*
 * Dialog button handler that shows progress and sends the stored CashProductWithdrawPacket with
 * sendTablePacket and a false flag. The reply goes to the activity's queryHandler.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawPacket;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.FundsReservePositionSetActivity;

public class ReservePositionWithdrawListener
    implements android.content.DialogInterface.OnClickListener
{

    final FundsReservePositionSetActivity activity;
    final CashProductWithdrawPacket packet;

    public ReservePositionWithdrawListener(FundsReservePositionSetActivity fundsreservepositionsetactivity, CashProductWithdrawPacket cashproductwithdrawpacket)
    {
        activity = fundsreservepositionsetactivity;
        packet = cashproductwithdrawpacket;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The packet is sent exactly as given to the constructor. Each press sends it again,
        // whatever the button index.
        activity.showProgress();
        TradeQuoteRequests.sendTablePacket(packet, activity.queryHandler, false);
    }
}
