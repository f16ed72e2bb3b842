package unnamed;

import com.wellebex.armo.sdk.common.busi.macs.MacsMoneyExchangeQuery;
import com.wellebex.winner.application.hsactivity.quote.hk.AHActivity;

/**
 * Shows the exchange rate just received in the A/H screen's notice line, then rebuilds rows
 * already shown so their ratios use it.
 */
public class ExchangeRateUpdateTask implements Runnable {
    final AHExchangeHandler handler;
    final MacsMoneyExchangeQuery packet;

    public ExchangeRateUpdateTask(AHExchangeHandler handler, MacsMoneyExchangeQuery packet) {
        this.handler = handler;
        this.packet = packet;
    }

    @Override
    public void run() {
        AHActivity.getNoticeView(handler.activity).setText(
                "*注：比价=H股价*" + packet.getExchange() + "/A股价15分钟延迟行情");
        if (!handler.activity.aPrices.isEmpty()) {
            handler.activity.refreshList();
        }
    }
}
