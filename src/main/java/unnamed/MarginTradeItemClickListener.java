package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity;

/**
 * A row of the margin trade menus. Function rows carry their function code in the tag and open
 * that page with its title and the extras that the shared pages read; submitting or returning
 * collateral first asks for the collateral login when the screen says it is needed
 * (MarginTradePositiveListener opens it). The bank rows
 * carry their title string as the view id and open the bank transfer pages.
 */
public class MarginTradeItemClickListener implements View.OnClickListener {
    final MarginTradeActivity activity;

    public MarginTradeItemClickListener(MarginTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof String) {
            String code = (String) v.getTag();
            if (("1-21-9-4-1".equals(code) && this.activity.needsGuaranteeLoginForSubmit())
                    || ("1-21-9-4-2".equals(code) && this.activity.isGuaranteeReturnLoginRequired())) {
                // the collateral login then opens the submit or the return page (its "dbw_login")
                this.activity.getIntent().putExtra("dbw_login", "1-21-9-4-1".equals(code));
                this.activity.defaultMessage = "请先登录担保物账户";
                this.activity.showDialog(3);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("title", WinnerApplication.getInstance().getService().getValue(code));
            // what the shared pages read: collateral submit or return, finished contracts, the title
            intent.putExtra("dbw", "1-21-9-4-1".equals(code));
            intent.putExtra("query_type", "1-21-9-5-4".equals(code) ? "1" : "0");
            intent.putExtra("page_title", code);
            ActivityLauncher.openPageWithIntent(this.activity, code, intent);
            return;
        }
        switch (v.getId()) {
            case R.string.st_banktostock:
                ActivityLauncher.openPage(this.activity, "1-21-6-1");
                break;
            case R.string.st_stocktobank:
                ActivityLauncher.openPage(this.activity, "1-21-6-2");
                break;
            case R.string.st_curDayturnflow:
                ActivityLauncher.openPage(this.activity, "1-21-6-3");
                break;
            case R.string.st_histurnflow:
                ActivityLauncher.openPage(this.activity, "1-21-6-5");
                break;
            case R.string.st_bankbalance:
                ActivityLauncher.openPage(this.activity, "1-21-6-4");
                break;
            default:
                break;
        }
    }
}
