package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * Told which row of a TradeQueryListView was picked; the query's index is set to that row.
 */
public interface TradeQueryCallback {
    void onRowSelected(TradeQuery query);
}
