/*
 * Lists today's fund applications, with rows drawn by SixInfoViewBsName. It loads on the first
 * resume after creation and on any resume where the static needRefresh flag is true.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewBsName;

import unnamed.PacketListAdapter;
import unnamed.TradeQuoteRequests;

public class FundTodayApplyActivity extends TradeAbstractListActivity
{

    /**
     * Public and static, so it is shared by all instances, and any class can set it to force a
     * reload on the next onResume.
     */
    public static boolean needRefresh = false;

    @Override
    protected boolean queryData()
    {
        showProgress();
        TradeQuoteRequests.queryDeliveries(rowClickListener, false);
        return true;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        setContentView(R.layout.trade_stocklist_activity);
        // selectedIndex2 is in place before super.initViews runs; titleKey is set only after it.
        selectedIndex2 = 7410;
        super.initViews(savedInstanceState);
        needRefresh = true;
        titleKey = "1-21-5-7";

    }

    @Override
    protected void showQueryResult(TradeQuery packet)
    {
        fillTitles(packet);

        PacketListAdapter adapter = new PacketListAdapter<>(
                this.getApplicationContext(),
                SixInfoViewBsName.class);
        adapter.setPacket(packet);
        setAdapter(adapter);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The list is queried, then the flag is cleared, so repeated resumes do not reload unless
        // the flag is set again.
        if (needRefresh)
        {
            queryData();
            needRefresh = false;
        }

    }


}
