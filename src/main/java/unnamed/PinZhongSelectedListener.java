/*
 * Checks the picked position against the activity's product array, records it, and only then runs
 * the screen updates and the quote request, in a fixed order. No state is kept in this listener
 * beyond its activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.XinKaiHuiGouActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items.PinZhongSpinnerItemView;

/**
 * Choosing a repurchase product shows its details and renewal options, picks the shareholder of
 * its market and asks for the product's trade information (7701), which brings the usable money.
 */
public class PinZhongSelectedListener implements AdapterView.OnItemSelectedListener {
    final XinKaiHuiGouActivity activity;

    public PinZhongSelectedListener(XinKaiHuiGouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        PinZhongSpinnerItemView[] items = XinKaiHuiGouActivity.getPinZhongItems(this.activity);
        // A position reported before the array is loaded, or after it shrank, is ignored, and
        // selectedIndex keeps its old value.
        if (items == null || position >= items.length) {
            return;
        }
        // Stored before any of the calls below, so each of them runs with the new product already
        // recorded on the activity.
        this.activity.selectedIndex = position;
        PinZhongSpinnerItemView item = items[position];
        XinKaiHuiGouActivity.refreshViews(this.activity);
        XinKaiHuiGouActivity.selectShareholder(this.activity, item.getExchangeType());
        XinKaiHuiGouActivity.applyContinueState(this.activity, item.getContinueState(), item.getZhanQiFlag());
        // The reply goes to the activity's request callback, not to this listener.
        // onNothingSelected leaves the previous selection and its views in place.
        TradeQuoteRequests.queryStockByExchange(item.getStockCode(), item.getExchangeType(),
                XinKaiHuiGouActivity.getRequestCallback(this.activity));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
