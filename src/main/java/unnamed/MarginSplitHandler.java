package unnamed;

import android.content.Context;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginStockSellActivity;

/**
 * Split selling for the margin sell screen: once the last split has its answer, the screen takes
 * a new order again and its holdings are refreshed.
 */
public class MarginSplitHandler extends EntrustSplitHandler {
    final MarginStockSellActivity activity;

    public MarginSplitHandler(Context context, MarginStockSellActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onFunctionFinished(int functionId) {
        this.activity.hideProgress();
        MarginStockSellActivity.applyFlag(this.activity, true);
        this.activity.onRefresh();
    }
}
