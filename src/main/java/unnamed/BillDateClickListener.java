/*
 * Handles clicks on the bill screen: the confirm button queries today's bill, and any other
 * clicked view runs the activity's own query routine instead.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.futures.BillActivity;

import java.util.Calendar;

public class BillDateClickListener implements View.OnClickListener {
    final BillActivity activity;

    public BillDateClickListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmzhangdan_btn) {
            Calendar cal = Calendar.getInstance();
            // The same date is passed as both start and end, so the query covers a single day.
            TradeQuoteRequests.queryBill(LicenseUtil.formatDate(cal), LicenseUtil.formatDate(cal), BillActivity.getHandler(this.activity));
            return;
        }
        // Every view other than the confirm button lands here.
        BillActivity.runQuery(this.activity);
    }
}
