/*
 * Receives a loaded list of stock quotes together with their code infos and an error value.
 */
package unnamed;

import com.wellebex.armo.quote.CodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票列表回调接口
 */
public interface StockListCallback {
    void onStocksLoaded(List<StockQuote> stocks, ArrayList<CodeInfo> codes, int error);
}
