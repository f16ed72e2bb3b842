/*
 * Moves FundCompanyDetailActivity one page forward or back when its next or previous button is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.fund.FundCompanyDetailActivity;

public class FundCompanyNavListener implements View.OnClickListener
{
    final FundCompanyDetailActivity activity;

    public FundCompanyNavListener(FundCompanyDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The new page is the current index plus or minus one; a click from any other view id does
        // nothing.
        if (v.getId() == R.id.nav_next_btn)
        {
            FundCompanyDetailActivity.loadPage(activity, FundCompanyDetailActivity.getPageIndex(activity) + 1);
        } else if (v.getId() == R.id.nav_pre_btn)
        {
        	FundCompanyDetailActivity.loadPage(activity, FundCompanyDetailActivity.getPageIndex(activity) - 1);
        }
    }
}
