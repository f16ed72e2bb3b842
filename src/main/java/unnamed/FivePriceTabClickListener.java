package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.items.TradeFenshiFivePriceView;

/**
 * The two tabs switch between the intraday chart and the five-price panel.
 */
public class FivePriceTabClickListener implements View.OnClickListener {

    final TradeFenshiFivePriceView view;

    public FivePriceTabClickListener(TradeFenshiFivePriceView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (v == TradeFenshiFivePriceView.getFenshiTab(view)) {
            view.showFenshiMode();
        } else {
            view.showFivePriceMode();
        }
    }
}
