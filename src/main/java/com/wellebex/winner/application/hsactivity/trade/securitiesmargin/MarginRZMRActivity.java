/*
 * Margin-financed buying screen. It turns the base buy screen into an order form with a
 * market-order entrust view and buy function id 704. Whenever the amount changes, submitEntrust
 * sends a buyable-quantity query, and handleOtherEvent routes each function-702 reply to
 * handleBuyableQuery, which fills the enable amount. After checkEntrustReady passes,
 * onEntrustReset builds the MarginEntrustPacket shown in the confirm dialog. getEntrustNo2 reads
 * the entrust number back from the reply with the same packet type.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;

import unnamed.TradeConstants;
import unnamed.TradeQuoteRequests;
import unnamed.LicenseUtil;

public class MarginRZMRActivity extends BuyEntrustActivity{
    /**
     * Same object as entrustView, held under its market-order type. It is only assigned in
     * initViews.
     */
    TradeMarketEntrustView marketEntrustView;
    @Override
    public CharSequence getAppTitle() {
        return "融资买入";
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.trade_stock_marketbuy_activity);
        // The cast two lines below needs the layout set here to supply a TradeMarketEntrustView as
        // entrustView; any other view type throws ClassCastException.
        super.initViews(savedInstanceState);
        autoPriceEnabled = false;
        marketEntrustView = (TradeMarketEntrustView) entrustView;
        marketEntrustView.setFlagState(true);
        marketEntrustView.loadEntrustProp("1");
        marketEntrustView.setPriceRowVisibility(View.VISIBLE);
        buyFunctionId = 704;
    }

    @Override
    protected boolean handleOtherEvent(INetworkEvent event) {
        // A null event is reported as unhandled and never reaches the base class. Only function id
        // 702 is consumed here; every other id goes to super.handleOtherEvent.
        if (event == null) {
            return false;
        } else if (702 == event.getFunctionId()) {
            handleBuyableQuery(new MarginBuyableQuery(event.getMessageBody()));
            return true;
        }
        return super.handleOtherEvent(event);
    }
    
    /**
     * 刷新持仓
     */
    @Override
    protected void onRefresh() {
        TradeQuoteRequests.queryStockHolding(tradeCallback, null, true);
    }

    @Override
    protected void onEntrustReset() {
        // Nothing is built until checkEntrustReady passes. Entrust type "6" matches the type sent
        // in the buyable query of submitEntrust.
        if (checkEntrustReady()) {
            // 开始提交订单
            MarginEntrustPacket entrustPacket = new MarginEntrustPacket();
            entrustPacket.setStockAccount(entrustView.getAccount());
            entrustPacket.setStockCode(entrustView.getCode());
            entrustPacket.setExchangeType(entrustView.getExchangeType());
            entrustPacket.setEntrustAmount(entrustView.getAmountText());
            entrustPacket.setEntrustType("6");
            entrustPacket.setEntrustBs("1");
            // The price choice compares getEntrustPropValue with LIMIT_PRICE_NAME, while the
            // packet's property comes from getEntrustType. A limit order sends the typed price;
            // any other property sends the fixed price "1".
            if (TradeConstants.LIMIT_PRICE_NAME.equals(((TradeMarketEntrustView) entrustView).getEntrustPropValue())) {
                entrustPacket.setEntrustPrice(entrustView.getPrice());
            }else {
                entrustPacket.setEntrustPrice("1");
            }
            
            entrustPacket.setEntrustProp(((TradeMarketEntrustView) entrustView).getEntrustType());
            showConfirmDialog(entrustPacket);
        }
    }
    
    /**
     * 处理可买股票查询结果
     */
    private void handleBuyableQuery(MarginBuyableQuery buyableQuery) {
        // An empty or "0" error number counts as success and fills the enable amount. Any other
        // number shows the error text, if there is any, and leaves the previous amount in place.
        if (LicenseUtil.isEmpty(buyableQuery.getErrorNo())||"0".equals(buyableQuery.getErrorNo())){
            entrustView.setEnableAmount(buyableQuery.getEnableAmount());
        } else {
            if (!LicenseUtil.isEmpty(buyableQuery.getErrorInfo())) {
                showStatusMessage(buyableQuery.getErrorInfo());
            }                
        }
    }
    
    @Override
    protected String getEntrustNo2(INetworkEvent networkEvent) {
        return new MarginEntrustPacket(networkEvent.getMessageBody())
                .getEntrustNo();
    }

    /**
     * 重新查询可融资买入数量
     */
    @Override
    public void onAmountChanged(String amountString) {
        // Passes no price, so only non-limit order types, where submitEntrust substitutes "1", can
        // send the query from here.
        submitEntrust(null);
    }
    
    @Override
    protected void submitEntrust(String price) {
        // No query goes out before a stock is chosen; an empty or null account shows a status
        // message instead.
        if (stockInfo == null) 
            return; 
        String account = entrustView.getAccount();
        if (account == null || account.length() <= 0) {
            showStatusMessage("股东代码不存在!");
            return;
        }
        // An empty property or the limit-price code means a limit order, which needs a numeric
        // price and otherwise returns silently without a query. Example: property empty and price
        // "abc" sends nothing; a market property with price null sends the query with price "1".
        String propString = entrustView.getEntrustType();
        if (LicenseUtil.isEmpty(propString)||TradeConstants.LIMIT_PRICE_CODE.equals(propString)) {
            if (LicenseUtil.isEmpty(price)||!LicenseUtil.isNumeric(price)) return;//普通委托为限价委托
            propString = TradeConstants.LIMIT_PRICE_CODE.toString();
        } else {
            price = "1";
        }
        MarginBuyableQuery queryPkg = new MarginBuyableQuery();
        queryPkg.setStockAccount(account);
        queryPkg.setExchangeType(entrustView.getExchangeType());
        // The code comes from stockInfo, checked non-null above, not from the text in entrustView.
        queryPkg.setStockCode(stockInfo.getCode());
            
        queryPkg.setEntrustPrice(price);
        queryPkg.setEntrustProp(propString);
        queryPkg.setEntrustType("6");
        //可买股票查询
        TradeQuoteRequests.sendMarginBuyable(queryPkg, tradeCallback);
    }
}
