/*
 * Adds the stock of one search-result row to the saved stocks: it looks the row's code up in the
 * keyboard's stock map, adds that StockInfo, and on success sets the row map's "exist" to "true"
 * and replaces the add button with the added text.
 */
package unnamed;

import android.view.View;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.Map;

/**
 * The add button of a search result row: puts the stock into my stocks and marks the row as
 * added.
 */
class AddMyStockClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final String exist;
    final String codeAndName;
    final SearchResultViewHolder holder;
    final int position;

    AddMyStockClickListener(SearchResultAdapter adapter, String exist, String codeAndName,
            SearchResultViewHolder holder, int position) {
        this.adapter = adapter;
        this.exist = exist;
        this.codeAndName = codeAndName;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The code is the part before MySoftKeyBoard.SEPARATOR in the row's code-and-name string.
        String code = codeAndName.split(MySoftKeyBoard.SEPARATOR)[0];
        StockInfo info = adapter.board.stockInfoMap.get(code);
        // Nothing changes when the code is not in the map or addStock returns false.
        if (info != null && WinnerApplication.getInstance().getPreferences().addStock(info)) {
            ((Map<String, String>) adapter.getItem(position)).put("exist", "true");
            holder.existText.setText(adapter.addedText);
            holder.addStockView.setVisibility(View.GONE);
        }
    }
}
