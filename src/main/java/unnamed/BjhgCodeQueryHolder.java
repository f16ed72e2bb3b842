/*
 * Caches one offer-repurchase code query reply in static fields and answers per-stock flag lookups
 * from it. requestQuery sends the query with one shared callback, which later stores the parsed
 * reply in codeQuery and sets queried; until then each getter returns its default. Each getter
 * first calls selectStock to move the reply's row cursor and then reads that row.
 */
package unnamed;

import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCodeQuery;

public class BjhgCodeQueryHolder {

    /**
     * In the shown code both fields are written only by BjhgQueryCallback on success, so codeQuery
     * stays null until a reply arrives.
     */
    static boolean queried = false;
    static BjhgCodeQuery codeQuery;
    private static final NetworkEventHandler queryCallback = new BjhgQueryCallback();

    public static String getApptermDateFlag(String stockCode) {
        selectStock(stockCode);
        // Defaults to "1" when no reply has arrived or the selected row's flag is empty.
        return codeQuery != null && !TextUtils.isEmpty(codeQuery.getApptermDateFlag()) ? 
                codeQuery.getApptermDateFlag() : "1";
    }

    public static boolean isQueried() {
        return queried;
    }

    public static String getBuyFlag(String stockCode) {
        selectStock(stockCode);
        return codeQuery != null && !TextUtils.isEmpty(codeQuery.getBuyFlag()) ? codeQuery.getBuyFlag() : "1";
    }

    public static void requestQuery() {
        TradeQuoteRequests.queryBjhgCode(queryCallback);
    }

    public static String getEndDateFlag(String stockCode) {
        selectStock(stockCode);
        // Falls back to "0" when no query reply exists or the end date flag is empty.
        return codeQuery != null && !TextUtils.isEmpty(codeQuery.getEndDateFlag()) ? 
                codeQuery.getEndDateFlag() : "0";
    }

    /**
     * Moves codeQuery's cursor to the first row whose stock code matches. If nothing matches, the
     * loop leaves the cursor on the last row, so getters read that row's flags; with a null reply,
     * an empty code or zero rows the cursor stays where it was.
     */
    private static void selectStock(String stockCode) {
        if (codeQuery == null || TextUtils.isEmpty(stockCode)) {
            return;
        }
        int count = codeQuery.getRowCount();
        for (int i = 0; i < count; i++) {
            codeQuery.setIndex(i);
            if (stockCode.equals(codeQuery.getStockCode())) {
                break;
            }
        }
    }
}
