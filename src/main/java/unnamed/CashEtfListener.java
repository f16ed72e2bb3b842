package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;

/**
 * Told what an ETF code lookup of a linkage group found; reset drops the previous selection.
 */
public interface CashEtfListener {
    void reset();

    void onEtfSelected(EtfCodeInfoQuery etfCodeQuery);
}
