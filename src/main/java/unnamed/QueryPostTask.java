/*
 * A Runnable that turns a holdings query answer into tab titles and a fresh ChiCangAdapter on the
 * list view. The answer's column indexes decide both the title texts and, through the adapter, the
 * rows.
 */
package unnamed;

import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeFenshiChiCangView;

/**
 * Shows a holdings answer: the column titles in pairs ("name/code"), then the rows.
 */
public class QueryPostTask implements Runnable {

    final TradeFenshiChiCangView view;
    final TradeQuery query;

    public QueryPostTask(TradeFenshiChiCangView view, TradeQuery query) {
        this.view = view;
        this.query = query;
    }

    @Override
    public void run() {
        int[] indexs = query.getListIndexs();
        // Without column indexes only the error text is shown, and the list keeps its previous
        // adapter.
        if (indexs == null) {
            view.showMessage("标题信息返回异常");
            return;
        }
        // Six slots make three title pairs. Indexes past six are ignored, and missing ones stay
        // empty.
        String[] titles = { "", "", "", "", "", "" };
        for (int i = 0; i < indexs.length && i < titles.length; i++) {
            titles[i] = query.getShortTitle(indexs[i]);
        }
        TextView[] tabViews = TradeFenshiChiCangView.getTabViews(view);
        for (int i = 0; i < tabViews.length; i++) {
            // Tab i reads slots 2i and 2i+1, so there can be at most three tab views. Titles 名称
            // and 代码 give "名称/代码"; an empty second title shows the first alone.
            String second = titles[2 * i + 1];
            tabViews[i].setText(LicenseUtil.isEmpty(second) ? titles[2 * i] : titles[2 * i] + "/" + second);
        }
        ChiCangAdapter adapter = new ChiCangAdapter(view.getContext());
        adapter.setPacket(query);
        TradeFenshiChiCangView.getChiCangListView(view).setAdapter(adapter);
    }
}
