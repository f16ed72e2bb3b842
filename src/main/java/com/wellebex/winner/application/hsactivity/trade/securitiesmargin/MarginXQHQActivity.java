/*
 * Screen for returning borrowed securities with shares already held. It reuses the sell screen
 * with a margin entrust view set up for repayment: function id 708, no price row, and needed and
 * enable amount labels. Choosing a stock sends a debit query only while the contract field is
 * hidden, and submitEntrust sends an entrust-code query. handleOtherEvent treats 701 replies as
 * entrust-code packets and 722 replies as debit queries, writing both into the view.
 * onEntrustReset builds a MarginSloReturnPacket and adds the contract serial number when that
 * field is shown.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloEntrustCodePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloReturnPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarginEntrustView;

import unnamed.MarginXQHQListener;
import unnamed.StockQuote;
import unnamed.TradeQuoteRequests;
import unnamed.LicenseUtil;

/**
 * 现券还券
 */
public class MarginXQHQActivity extends SellEntrustActivity {
    public TradeMarginEntrustView marginEntrustView;
    
    @Override
    public CharSequence getAppTitle() {
        return "现券还券";
    }
    
    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.trade_margin_marketbuy_activity);
        super.initViews(savedInstanceState);
        autoPriceEnabled = false;
        // The cast requires this layout's entrustView to be a TradeMarginEntrustView.
        marginEntrustView = (TradeMarginEntrustView) entrustView;
        marginEntrustView.setFlagState(true);
        marginEntrustView.setNeedAmountLabel("应还数量");
        marginEntrustView.setPriceRowVisibility(View.GONE);
        // When isMarginRepayByIndex(3) holds, the repayment choice becomes visible, a code watcher
        // starts, and the auto and custom entries are added from string resources. Otherwise none
        // of this is set up.
        if (LicenseUtil
                .isMarginRepayByIndex(3)) {
            marginEntrustView.setRepaymentVisible(true);
            marginEntrustView.initCodeWatcher();
            marginEntrustView
                    .addContractNo(getResources().getString(R.string.rr_huan_quan_fang_shi_auto));
            marginEntrustView
                    .addContractNo(getResources().getString(R.string.rr_huan_quan_fang_shi_custom));
        }
        // The needed-amount row starts hidden and appears only when a 722 reply carries a
        // non-empty value.
        marginEntrustView.setNeedAmountVisible(false);
        marginEntrustView.setEntrustPropVisible(false);
        marginEntrustView.setEnableAmountLabel("可还数量");
        buyFunctionId = 708;
        marginEntrustView.setListener(new MarginXQHQListener(this));
        marginEntrustView.setRepayType("rq");
    }

    
    @Override
    protected boolean handleOtherEvent(INetworkEvent event) {
        // Events other than 701 and 722 are reported as unhandled and never passed to
        // super.handleOtherEvent.
        if (701 == event.getFunctionId()) {
            handleEntrustCode(new MarginSloEntrustCodePacket(event
                    .getMessageBody()));
            return true;
        } else if (722 == event
                .getFunctionId()) {
            String unitString = null;
            MarginSloDebitQuery sloDebitQuery = new MarginSloDebitQuery(event
                    .getMessageBody());
            
            // The same license switch as in initViews picks the field: the real compact amount
            // when it holds, otherwise the transfer return amount. An empty value hides the
            // needed-amount row.
            if (LicenseUtil
                    .isMarginRepayByIndex(3)) {
                unitString = sloDebitQuery.getRealCompactAmount();
            } else {
                unitString = sloDebitQuery.getTransferReturnAmount();
            }
            if (LicenseUtil.isEmpty(unitString)) {
                marginEntrustView.setNeedAmountVisible(false);
            } else {
                marginEntrustView.setNeedAmountVisible(true);
                marginEntrustView.setNeedAmount(unitString);
            }
            
            return true;
        }

        return false;
    }
    
    @Override
    protected String getEntrustNo2(INetworkEvent networkEvent) {
        return new MarginSloReturnPacket(networkEvent.getMessageBody())
                .getEntrustNo();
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
        if (checkEntrustReady()) {
            // 开始提交订单
            MarginSloReturnPacket entrustPacket = new MarginSloReturnPacket();
            entrustPacket.setStockAccount(entrustView.getAccount());
            entrustPacket.setStockCode(entrustView.getCode());
            entrustPacket.setExchangeType(entrustView.getExchangeType());
            entrustPacket.setOccurAmount(entrustView.getAmountText());
            // The seat number is looked up on the current account using the same account that is
            // sent in the packet.
            entrustPacket.setSeatNo(WinnerApplication
                    .getInstance().getDataHandler().getCurrentAccount()
                    .getSeatNo(entrustView.getAccount()));
            // The serial number is sent only while the contract field is visible, which is the
            // same condition refreshContractState uses.
            if (!marginEntrustView.isContractNoHidden()) {
                entrustPacket.setSerialNo(marginEntrustView.getSerialNo());
            }
            
            showConfirmDialog(entrustPacket);
        }
    }
    
    /**
     * 处理可还数量查询结果
     */
    private void handleEntrustCode(MarginSloEntrustCodePacket queryPkg) {
        // A null packet changes nothing, and zero rows sets the enable amount to "0". Otherwise
        // only the first row's returnable amount is used, so setIndex(0) must come before the
        // read.
        if (queryPkg == null) return;
        if (queryPkg.getRowCount() <= 0) {
            entrustView.setEnableAmount("0");
        } else {
            queryPkg.setIndex(0);
            entrustView.setEnableAmount(queryPkg.getEnableReturnAmount());
        }
    }    

    /**
     * 合约编号可见时重新查询合约
     */
    @Override
    public void refreshContractState() {
        if (!marginEntrustView.isContractNoHidden()) {
            marginEntrustView.requestContractQuery();
        }
    }
    
    @Override
    protected void setStockInfo(StockQuote stockInfo) {
        // The base class is updated first; the debit query then reads its code from the same
        // stockInfo.
        super.setStockInfo(stockInfo);
        // With the contract field shown, the debit is queried through requestContractQuery in
        // refreshContractState instead.
        if (marginEntrustView.isContractNoHidden()) {
            queryDebit(stockInfo);
        }
    }
    
    
    /**
     * 融券负债查询
     */
    private void queryDebit(StockQuote stockInfo) {
        // Query type "0" with only the stock code set; stockInfo must be non-null, because getCode
        // is called on it directly.
        MarginSloDebitQuery sloDebitQuery = new MarginSloDebitQuery();
        sloDebitQuery.setQueryType("0");
        sloDebitQuery.setStockCode(stockInfo.getCode());
        TradeQuoteRequests.sendTradeRequest(sloDebitQuery, tradeCallback);
    }
    
    /**
     * 查询可还数量
     */
    @Override
    protected void submitEntrust(String entrustProp) {
        // The entrustProp argument is ignored and property "0" is always sent; code, exchange and
        // account come from entrustView.
        MarginSloEntrustCodePacket entrustCode = new MarginSloEntrustCodePacket();
        entrustCode.setStockCode(entrustView.getCode());
        entrustCode.setExchangeType(entrustView.getExchangeType());
        entrustCode.setEntrustProp("0");
        entrustCode.setStockAccount(entrustView.getAccount());
        TradeQuoteRequests.sendSloEntrustCode(entrustCode, tradeCallback);
    }
    
}
