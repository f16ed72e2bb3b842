package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFgufenhuangouView;

/**
 * Keeps the ETF picked in the share exchange form's subscription code group; its exchange and
 * account are those of the order.
 */
public class OfflineLinkageListener implements CashEtfListener {

    final TradeETFgufenhuangouView view;

    public OfflineLinkageListener(TradeETFgufenhuangouView view) {
        this.view = view;
    }

    @Override
    public void reset() {
        view.etfCodeQuery = null;
    }

    @Override
    public void onEtfSelected(EtfCodeInfoQuery etfCodeQuery) {
        view.etfCodeQuery = etfCodeQuery;
    }
}
