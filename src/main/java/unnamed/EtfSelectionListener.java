package unnamed;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;

/**
 * Told what the code lookup of a linkage group found: a stock, or else an ETF.
 */
public interface EtfSelectionListener extends CashEtfListener {
    void onStockSelected(MacsStockExQuery stockQuery);
}
