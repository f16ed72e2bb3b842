/*
 * One listener for both tabs of a TradeFenshiChiCangView; the clicked view is compared with its
 * fenshi tab to pick the page shown.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.items.TradeFenshiChiCangView;

/**
 * The two tabs switch between the intraday chart and the holdings list.
 */
public class TabClickListener2 implements View.OnClickListener {

    final TradeFenshiChiCangView view;

    public TabClickListener2(TradeFenshiChiCangView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (v == TradeFenshiChiCangView.getFenshiTab(view)) {
            TradeFenshiChiCangView.showFenshiTab(view);
        } else {
            // Any other clicked view shows the holdings page.
            TradeFenshiChiCangView.showChiCangTab(view);
        }
    }
}
