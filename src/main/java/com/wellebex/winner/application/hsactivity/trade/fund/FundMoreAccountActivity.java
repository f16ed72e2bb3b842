/*
 * Shows a list of fund companies for account opening and refreshes it after a successful opening.
 * queryData requests the fund statement and, while no reply is cached, the company list, both
 * through networkListener. onResponse caches the primary reply as tradeQuery, and
 * onSecondaryResponse handles two function ids: for 7414 it stores the company table, and for 7418
 * it reports success and queries again. handleQueryResult builds the list only once both the reply
 * and the company table are held, so either may arrive first. Static accessors expose private
 * fields to code outside the class.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonFliterView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import unnamed.ListAdapter2;
import unnamed.MoreAccountActivityHolder;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.TradeQuoteRequests;

/**
 * 基金开户应答控制
 */
public class FundMoreAccountActivity extends TradeListActivity<SixTradeButtonFliterView> {
    private View.OnClickListener buttonListener;

    /**
     * 基金公司应答结果拆包
     */
    private TablePacket fundCompanyPacket;

    /**
     * Set to -1 when the 7418 reply arrives; otherwise read and written through the static
     * accessors below.
     */
    private int accountStatus;

    public static int getAccountStatus(FundMoreAccountActivity activity) {
        return activity.accountStatus;
    }

    /**
     * Returns the value it stored, so the call can be used as an expression.
     */
    public static int setAccountStatus(FundMoreAccountActivity activity, int status) {
        activity.accountStatus = status;
        return status;
    }

    public static TradeQuery getTradeQuery(FundMoreAccountActivity activity) {
        return activity.tradeQuery;
    }

    public static String getFunctionCode(FundMoreAccountActivity activity) {
        return activity.functionCode;
    }

    /**
     * Returns the same tradeQuery field as getTradeQuery and getLastQuery.
     */
    public static TradeQuery getQueryResult(FundMoreAccountActivity activity) {
        return activity.tradeQuery;
    }

    public static NetworkListener getNetworkListener(FundMoreAccountActivity activity) {
        return activity.networkListener;
    }

    public static TradeQuery getLastQuery(FundMoreAccountActivity activity) {
        return activity.tradeQuery;
    }

    /**
     * Returns networkListener, the same object getNetworkListener returns.
     */
    public static NetworkListener getTradeListAdapter(FundMoreAccountActivity activity) {
        return activity.networkListener;
    }

    @Override
    protected boolean queryData() {
        // Progress is shown before the requests go out, and both requests pass networkListener.
        showProgress();
        TradeQuoteRequests.queryFundStatement(this.networkListener);
        // 基金公司查询（如果没有缓存的结果）
        if (this.tradeQuery == null) {
            TradeQuoteRequests.queryFundCompanies(true, this.networkListener);
        }
        return true;
    }

    @Override
    public View.OnClickListener getClickListener() {
        // Created on first use and then reused, so repeated calls return the same
        // MoreAccountActivityHolder, which is built with this activity.
        if (buttonListener == null) {
            buttonListener = new MoreAccountActivityHolder(this);
        }
        return buttonListener;
    }

    @Override
    public String getActionName() {
        return "开户";
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // functionId and emptyMessage are set and the layout inflated before super.initViews runs;
        // functionCode and buttonEnabled are assigned only after it.
        this.functionId = 7417;
        this.emptyMessage = "当前您没有可开户的基金公司！";

        setContentView(R.layout.trade_withdraw_activity);
        super.initViews(savedInstanceState);

        this.functionCode = "1-21-5-15";
        this.buttonEnabled = true;
    }

    @Override
    protected void handleQueryResult(TradeQuery tradequery) {
        // Nothing is shown until both the reply and the company table are held; whichever arrives
        // last triggers the display, since onSecondaryResponse reposts a cached reply.
        if (tradequery == null || fundCompanyPacket == null) {
            return;
        }

        // Without a list item type the reply goes to the default display, without the company
        // table.
        if (getListItemType() == null) {
            super.showDefaultResult(tradequery);
            return;
        }

        ListAdapter2 listadapter2 = new ListAdapter2(getApplicationContext(), getListItemType());
        // The company table is attached to the adapter under the key "fund_company" next to the
        // reply.
        listadapter2.setExtraPacket(fundCompanyPacket, "fund_company"); // 基金公司数据拆包

        // Item actions, when present, take the place of the single click listener and the action
        // name "开户".
        if (getItemActions() != null) {
            listadapter2.setQueryWithActions(tradequery, getItemActions());
        } else {
            listadapter2.setData(tradequery, getClickListener(), getActionName());
        }
        setTradeAdapter(listadapter2);
    }

    @Override
    protected void onResponse(byte[] abyte0, int arg) {
        // A new reply always replaces the cached query, so queryData stops asking for companies
        // once a reply is held.
        this.tradeQuery = new TradeQuery(abyte0);
        this.tradeQuery.setFunctionId(arg);
        postQueryResult(this.tradeQuery);
    }

    @Override
    protected void onSecondaryResponse(byte[] abyte0, int arg) {
        // Function 7414 carries the company table; if a reply was cached first, it is reposted now
        // that the table is there.
        if (arg == 7414) {
            fundCompanyPacket = new TablePacket(abyte0);
            if (this.tradeQuery != null) {
                postQueryResult(this.tradeQuery);
            }
        } else if (arg == 7418) {
            showStatusMessage("开户成功！");
            // After a success the status is reset to -1 and queryData runs again; tradeQuery is
            // still set, so only the statement is requested again.
            accountStatus = -1;
            queryData();
        }
    }
}
