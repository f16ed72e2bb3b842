/*
 * Dialog button handler that, on its first click, either requests the fund's company from the fund
 * code typed in the activity or, when the company is already loaded, goes straight to
 * onQueryLoaded.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.fund.AbstractFundActivity;

// Queries fund company by fund code
public class ActivityConfirmClickListener implements
        DialogInterface.OnClickListener {

    final AbstractFundActivity activity; // outer instance
    /**
     * Set on the first click so repeated taps on this listener send at most one request.
     */
    private boolean clicked;

    public ActivityConfirmClickListener(
            AbstractFundActivity activity) {
        this.activity = activity;
        clicked = false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!clicked) {
            clicked = true;

            if (activity.fundCompany == null) {
                activity.showProgress();
                TradeQuoteRequests.queryFundByCode(
                        this.activity.fundCodeEdit.getText().toString(),
                        activity.messageHandler);
                // Set only on the request path, not when the company was already loaded.
                this.activity.needsRefresh = true;
            } else {
                activity.onQueryLoaded();
            }

        }
    }

}
