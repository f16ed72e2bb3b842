/*
 * Handles the upload and download my-stock buttons. Each asks the activity to confirm the
 * transfer, unless preferences say the user still needs to complete their info, in which case
 * ActivityLauncher opens page "1-3".
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

public class MyStockSyncClickListener implements View.OnClickListener {
    final EditMyStockActivity activity;

    public MyStockSyncClickListener(final EditMyStockActivity paramEditMyStockActivity) {
        this.activity = paramEditMyStockActivity;
    }

    public void onClick(final View paramView) {
        switch (paramView.getId()) {
            case R.id.upload_mystock:
                // Upload needs needsPerfectInfo to be false before the confirmation is shown.
                if (!this.activity.getWinnerApplication().getPreferences().needsPerfectInfo()) {
                    this.activity.confirmUploadMyStocks();
                    return;
                }
                ActivityLauncher.openPage(this.activity, "1-3");
                return;
            case R.id.download_mystock:
                // Download applies the same check before its confirmation.
                if (!this.activity.getWinnerApplication().getPreferences().needsPerfectInfo()) {
                    this.activity.confirmDownloadMyStocks();
                    return;
                }
                ActivityLauncher.openPage(this.activity, "1-3");
                return;
            // Clicks from any other view are ignored.
            default:
                return;
        }
    }
}
