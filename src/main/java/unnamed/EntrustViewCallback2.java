/*
 * Receives an entry form's events: a chosen quote, a message text, clearing, and price or amount
 * edits.
 */
package unnamed;

public interface EntrustViewCallback2 {
    void onCodeSelected(StockQuote quote);
    void onMessage(String message);
    void onClear();

    void onPriceChanged(String price);

    void onAmountChanged(String amt);
}
