/*
 * Runnable that installs an adapter on the information view and sets the view's height to fit
 * every row plus the dividers between rows.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateStockInformationView;

public class StockInformationAdapterUpdater implements Runnable {

    final ColligateStockInformationView view;
    final InfoTitleAdapter adapter;

    public StockInformationAdapterUpdater(ColligateStockInformationView view, InfoTitleAdapter adapter){
        this.view = view;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Height is rows × 40dp plus (rows − 1) × 1dp, each part converted to pixels. For example,
        // 3 rows give 120dp + 2dp.
        view.setAdapter(adapter);
        // 每行40dp,行间1dp分隔线
        view.getLayoutParams().height = LicenseUtil.dpToPx(view.getContext(), 40)
                * adapter.getCount() + LicenseUtil
                .dpToPx(view.getContext(), 1) * (adapter.getCount() - 1);
    }
}
