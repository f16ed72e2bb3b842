/*
 * Redemption (赎回) order screen for ETFs. initViews binds a TradeETFshuhuiView. buildEntrustPacket
 * sends only exchange, account, code and amount in a ShEtfRedemptionPacket. handleOtherEvent
 * parses the reply as that packet type. Success, meaning an empty or "0" error number, refreshes
 * holdings and resets the stock. In either case a dialog shows the outcome before the base handler
 * runs.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfRedemptionPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFshuhuiView;

import unnamed.LicenseUtil;

public class ShuHuiActivity extends ETFMainActivity {

	@Override
	public TablePacket buildEntrustPacket() {
		final ShEtfRedemptionPacket pack = new ShEtfRedemptionPacket();
		pack.setExchangeType(redemptionView.getExchangeType());
		pack.setStockAccount(redemptionView.getStockAccount());
		pack.setStockCode(redemptionView.getStockCode());
		// No price, balance or code type is set, unlike the purchase and swap screens.
		pack.setEntrustAmount(redemptionView.getEntrustAmount());
		return pack;
	}

	TradeETFshuhuiView redemptionView;

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_shuhui_activity);
		super.initViews(savedInstanceState);
		direction = "赎回";
		autoPriceEnabled = false;
		redemptionView = (TradeETFshuhuiView) entrustView;
	}

	@Override
	protected boolean handleOtherEvent(INetworkEvent response)
    {
        hideProgress();
        ShEtfRedemptionPacket packet = new ShEtfRedemptionPacket(response.getMessageBody());
        String msg;
        if (LicenseUtil.isEmpty((CharSequence) packet.getErrorNum()) || "0".equals(packet.getErrorNum()))
        {
            msg = "委托提交成功！";
            if (!LicenseUtil.isEmpty((CharSequence) getEntrustNo2(response)))
            {
                msg = msg + " 委托号：" + getEntrustNo2(response);
            }
            onRefresh();
            resetStock(true);
        }
        else
        {
            // Without server error info, the generic failure text is used.
            msg = LicenseUtil.isEmpty((CharSequence) packet.getErrorInfo()) ? "委托失败！" : packet.getErrorInfo();
        }
        showErrorDialog(msg);
        // As on the other ETF order screens, progress is shown again after the dialog and before
        // the base handler.
        showProgress(true);
        return super.handleOtherEvent(response);
    }
}
