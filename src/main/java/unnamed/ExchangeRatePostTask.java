package unnamed;

import com.wellebex.armo.sdk.common.busi.macs.MacsMoneyExchangeQuery;

/**
 * Shows the exchange rate just received in the notice line of the A/H view. The rows are not
 * rebuilt: the rate is stored when it arrives, before the pairs asked for after it, and building
 * a row again would put the market prefix on its A code a second time.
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
    }
}
