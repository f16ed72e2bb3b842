/*
 * Lists third-board quotes as a paged table and lets the user open a trade screen from any row.
 * queryData sends the request, and the table response is turned into a TradeQuery that a
 * ListAdapter2 binds to NewThridmarketQuoteView rows, each with a "交易" button. The button's
 * listener is expected to call openTrade, which stores the row index and selects that row in
 * currentQuery. jumpToFunction then reads the row's yxmmlb field and opens the function page that
 * matches it.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketQuoteQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;
import com.wellebex.winner.application.hsactivity.trade.items.NewThridmarketQuoteView;
import com.wellebex.winner.application.hsactivity.trade.items.NewThridmarketTradeView;

import unnamed.ActivityNavigator;
import unnamed.ListAdapter2;
import unnamed.QuoteOperateListener;
import unnamed.TradeQuoteRequests;
import unnamed.TradeType;

/**
 * 行情查询
 */

public class NewthridmarketQuoteQueryActivity
        extends TradePagingListActivity {
    /**
     * Created lazily on first request and reused for every row's button.
     */
    private View.OnClickListener clickListener;
    /**
     * Row index passed on to the opened page as the dataset_index extra.
     */
    private int datasetIndex;

    private void jumpToFunction() {
        Intent localIntent = new Intent();
        localIntent.putExtra("dataset_index", datasetIndex);
        // If no category matches, functionId stays empty and openPacketPage is still called with
        // "".
        String functionId = "";
        String yxmmlb = currentQuery.getInfoByParam("yxmmlb");
        // 按所选行情的买卖类别打开对应的交易功能
        if ("OB".equals(NewThridmarketTradeView
                .normalizeBsType(yxmmlb))) {
            // Each category opens the opposite side: "OB" opens 1-21-8-6 with TradeType.IS, and
            // "HB" opens 1-21-8-2 with TradeType.HS.
            functionId = "1-21-8-6";
            localIntent.putExtra("tradeType", TradeType.IS);
        } else if ("OS".equals(NewThridmarketTradeView
                .normalizeBsType(yxmmlb))) {
            functionId = "1-21-8-5";
            localIntent.putExtra("tradeType", TradeType.IB);
        } else if ("HS".equals(NewThridmarketTradeView
                .normalizeBsType(yxmmlb))) {
            functionId = "1-21-8-1";
            localIntent.putExtra("tradeType", TradeType.HB);
        } else if ("HB".equals(NewThridmarketTradeView
                .normalizeBsType(yxmmlb))) {
            functionId = "1-21-8-2";
            localIntent.putExtra("tradeType", TradeType.HS);
        }
        ActivityNavigator.openPacketPage(this, currentQuery, localIntent,
                functionId);
    }

    @Override
    protected boolean queryData() {
        ThirdMarketQuoteQuery thirdMarketQuoteQuery = new ThirdMarketQuoteQuery();
        // The stock code and trans type are sent empty.
        thirdMarketQuoteQuery.setEntrustWay("7");
        thirdMarketQuoteQuery.setExchangeType("9");
        thirdMarketQuoteQuery.setStockCode("");
        thirdMarketQuoteQuery.setTransType("");

        // Paging fields are added to the packet before it is sent.
        setPagingParams(thirdMarketQuoteQuery);

        TradeQuoteRequests.sendTablePacket(thirdMarketQuoteQuery, rowClickListener, true);
        return true;
    }

    @Override
    public View.OnClickListener getButtonClickListener() {
        if (clickListener == null)
            clickListener = new QuoteOperateListener(this);
        return clickListener;
    }

    @Override
    public String getButtonTitle() {
        return "交易";
    }

    @Override
    public void initViews(Bundle arg0) {
        setContentView(R.layout.trade_newthridmarket_quotequery_activity);
        ((TextView) findViewById(R.id.operate)).setText("操作");
        useButtonView = true;
        // Set before super.initViews so the superclass setup sees it.
        selectedIndex2 = 6177;

        super.initViews(arg0);

        // The title key is assigned after super.initViews.
        titleKey = "1-21-8-8"; // 行情查询

    }

    @Override
    protected void onQueryResult(byte[] recvBuffer, int functionId) {

        // The raw buffer replaces query, and the function id is attached so later handling can
        // tell which request this was.
        query = new TradeQuery(recvBuffer);
        query.setFunctionId(functionId);

        ListAdapter2 listAdapter = new ListAdapter2<>(
                getApplicationContext(), NewThridmarketQuoteView.class);
        listAdapter.setData(query, this.getButtonClickListener(),
                this.getButtonTitle());
        this.setAdapter(listAdapter);

        // With zero rows, the adapter is still set and emptyMessage is shown as status.
        if (query.getRowCount() == 0) {
            showStatusMessage(this.emptyMessage);
        }
    }

    @Override
    protected void showQueryResult(TradeQuery result) {

        // Titles are filled from the result before the rows are bound.
        fillTitles(result);

        ListAdapter2 listAdapter = new ListAdapter2<>(
                getApplicationContext(), NewThridmarketQuoteView.class);
        listAdapter.setData(result, this.getButtonClickListener(),
                this.getButtonTitle());
        this.setAdapter(listAdapter);

    }

    public static void openTrade(NewthridmarketQuoteQueryActivity activity, int index) {
        activity.datasetIndex = index;
        // The index must be stored on both the activity and currentQuery before jumpToFunction
        // runs, because it reads yxmmlb from the current row.
        activity.currentQuery.setIndex(index);
        activity.jumpToFunction();
    }

}
