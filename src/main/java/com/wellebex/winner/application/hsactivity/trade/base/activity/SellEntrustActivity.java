/*
 * Sell-order entry screen built on EntrustActivity. initViews relabels the button, the direction
 * and the available-amount label for selling. A network event with function id 300 is parsed as a
 * SellablePacket, which either fills the sellable amount or opens an error dialog. submitEntrust
 * sends the query through TradeQuoteRequests using the stock code, account, exchange type and
 * price property held in entrustView.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

import unnamed.TradeQuoteRequests;
import unnamed.LicenseUtil;

/**
 * 卖出委托下单界面
 */
public class SellEntrustActivity extends EntrustActivity {
    /**
     * Adds no condition of its own; readiness is decided entirely by EntrustActivity.
     */
    @Override
    protected boolean checkEntrustReady() {
        return super.checkEntrustReady();
    }

    @Override
    public void initViews(Bundle bundle) {
        super.initViews(bundle);
        setOkButtonText("确定");
        direction="委托卖出";
        entrustView.setEnableAmountLabel("可卖");
    }

    /**
     * Shows "0" when the packet has no rows, otherwise the enable amount of the first row;
     * setIndex(0) moves the packet cursor there before it is read. A null packet leaves the label
     * unchanged.
     */
    protected void showEnableAmount(SellablePacket packet) {
        if (packet != null) {
            if (packet.getRowCount() <= 0) {
                entrustView.setEnableAmount("0");
            } else {
                packet.setIndex(0);
                entrustView.setEnableAmount(packet.getEnableAmount());
            }
        }

    }

    /**
     * After the parent handles the five values, fills a default price only if the price field is
     * still empty. The first of stockCode, price, balance and amount that is non-empty and parses
     * above 0.00001 is copied in, tried in that order. For example, empty, "0", "10.5", "3" puts
     * "10.5" in the field. All four are parsed before any test, so if parsing throws, the stack
     * trace is printed and no price is set.
     */
    @Override
    protected void onFiveInputs(String stockCode, String stockName, String price, String balance, String amount) {
        super.onFiveInputs(stockCode, stockName, price, balance, amount);
        if (LicenseUtil.isEmpty(entrustView.getPrice())) {
            try {
                float p = parsePrice(stockCode);
                float n = parsePrice(price);
                float t = parsePrice(balance);
                float a = parsePrice(amount);

                if (!LicenseUtil.isEmpty(stockCode) && p > 0.00001) {
                    entrustView.setPrice(stockCode);
                } else if (!LicenseUtil.isEmpty(price) && n > 0.00001) {
                    entrustView.setPrice(price);
                } else if (!LicenseUtil.isEmpty(balance) && t > 0.00001) {
                    entrustView.setPrice(balance);
                } else if (!LicenseUtil.isEmpty(amount) && a > 0.00001) {
                    entrustView.setPrice(amount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only for function id 300, and false for any other event so the caller can still
     * handle it. An empty or "0" error number counts as success.
     */
    @Override
    protected boolean handleOtherEvent(INetworkEvent event) {
        boolean hasProcessed = true;
        if (300 == event.getFunctionId()) {// 可卖
            SellablePacket rp = new SellablePacket(event.getMessageBody());
            String errorNo = rp.getErrorNum();
            if (LicenseUtil.isEmpty(errorNo) || "0".equals(errorNo)) {
                showEnableAmount(rp);
            } else {
                showErrorDialog(rp.getErrorInfo());
            }

        } else {
            hasProcessed = false;
        }
        return hasProcessed;
    }

    @Override
    protected void submitEntrust(String position) {
        TradeQuoteRequests.queryPositionOrEntrust(false, tradeCallback, entrustView.getStockCode(), entrustView
                .getStockAccount(), false, entrustView.getExchangeType(), entrustView.getPriceProp(), position);
    }
}
