/*
 * Backs the suggestion list of the trade search box. It holds the code strings that are shown,
 * plus a map from code to StockInfo used by getStockInfo. It hands out a single cached TipFilter
 * bound to this adapter.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.stockwinner.hxzq.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 交易搜索栏数据源适配器
 */
public class StockCodeTipAdapter extends ArrayAdapter<String> {
    private HashMap<String, StockInfo> stockInfos;
    ArrayList<String> codes;
    private TipFilter filter;

    public StockCodeTipAdapter(Context context, HashMap<String, StockInfo> stockInfos, String[] objects) {
        super(context, R.layout.trade_code_tip_item, objects);
        this.stockInfos = stockInfos;
        codes = new ArrayList<String>();

        for (int i = 0; i < objects.length; i++) {
            codes.add(objects[i]);
        }
    }

    public StockInfo getStockInfo(String code) {
        return stockInfos.get(code);
    }

    @Override
    public void clear() {
        codes.removeAll(codes);

        // This also empties the caller's map, because the constructor stores that same map rather
        // than a copy.
        stockInfos.clear();
    }

    @Override
    public int getCount() {
        // When exactly one code is held, the list reports zero rows. Otherwise the count comes
        // from the base ArrayAdapter.
        return codes.size() == 1 ? 0 : super.getCount();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new TipFilter(this);

        }
        return filter;
    }

}
