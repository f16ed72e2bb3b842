package unnamed;

import com.wellebex.armo.sdk.common.busi.macs.MacsMoneyExchangeQuery;

/**
 * Shows the exchange rate just received in the notice line of the A/H view, then rebuilds rows
 * already shown so their ratios use it.
 */
public class ExchangeRatePostTask implements Runnable {
    final AHViewHandler handler;
    final MacsMoneyExchangeQuery packet;

    public ExchangeRatePostTask(AHViewHandler handler, MacsMoneyExchangeQuery packet) {
        this.handler = handler;
        this.packet = packet;
    }

    @Override
    public void run() {
        handler.view.noticeView.setText("*注：比价=H股价*" + packet.getExchange() + "/A股价15分钟延迟行情");
        if (!handler.view.aPrices.isEmpty()) {
            handler.view.buildItems();
        }
    }
}
