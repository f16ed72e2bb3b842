package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.items.TradeQueryListView;

/**
 * Hands a picked row of the query list to the list's callback.
 */
public class TradeQueryItemClickListener implements AdapterView.OnItemClickListener {

    final TradeQueryListView view;

    public TradeQueryItemClickListener(TradeQueryListView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        TradeQueryCallback callback = TradeQueryListView.getCallback(view);
        // The list's adapter answers the packet with its index set to the picked row.
        Object row = parent.getItemAtPosition(position);
        if (callback != null && row instanceof TradeQuery) {
            callback.onRowSelected((TradeQuery) row);
        }
    }
}
