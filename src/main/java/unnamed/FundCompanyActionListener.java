/*
 * Maps a selected action for a fund company entry to a trade page and opens that page with the
 * queried fund code.
 */
package unnamed;

import android.content.Intent;

import com.wellebex.armo.sdk.common.busi.macs.MacsFundInCompanyQuery;

class FundCompanyActionListener implements ItemSelectListener
{
    final FundCompanyView owner;
    final MacsFundInCompanyQuery query;

    FundCompanyActionListener(FundCompanyView owner, MacsFundInCompanyQuery query)
    {
        this.owner = owner;
        this.query = query;

    }

    @Override
    public void selected(int actionID)
    {
        String menuID = null;
        // Only actions 0, 1 and 2 have a menu id; any other value leaves menuID null and nothing
        // opens. Each id extends the fund item's id 1-21-5 in MenuItems by one segment.
        switch (actionID)
        {
            case 0:
                menuID = "1-21-5-2";
                break;
            case 1:
                menuID = "1-21-5-1";
                break;
            case 2:
                menuID = "1-21-5-3";
                break;
        }

        if (menuID != null)
        {
            Intent it = new Intent();
            it.putExtra("fund_code", query.getFundCode());
            ActivityNavigator.openTradePage(owner.view.getContext(), menuID, it);
        }
    }
}
