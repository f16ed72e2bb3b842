package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * Shows the entrustable amount of the first row of a 403 answer in the sender's text view.
 */
class TradeQuery403Task implements Runnable
{
    TradeQuery403Task(TradeQuery403Handler handler, TradeQuery packet)
    {
        this.handler = handler;
        this.packet = packet;
    }

    @Override
    public void run()
    {
        if (handler.owner.textView != null)
        {
            handler.owner.textView.setText(packet.getInfoByParam("enable_amount"));
        }
    }

    final TradeQuery403Handler handler;
    final TradeQuery packet;
}
