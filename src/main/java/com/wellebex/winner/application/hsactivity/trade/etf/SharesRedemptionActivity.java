/*
 * Share swap (股份换购) order screen for ETFs. initViews binds a TradeETFgufenhuangouView.
 * buildEntrustPacket fills an EtfSharePurchasePacket with the ETF's exchange, account, code and
 * amount, plus the component stock's code, exchange and account, and the code type for the opening
 * page id. handleOtherEvent turns the reply into a dialog. On success it refreshes holdings and
 * calls resetStock, which reaches the override here.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfSharePurchasePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFgufenhuangouView;

import unnamed.LicenseUtil;

public class SharesRedemptionActivity extends ETFMainActivity {
	
	@Override
	public TablePacket buildEntrustPacket() {
		final EtfSharePurchasePacket pack = new EtfSharePurchasePacket();
		pack.setExchangeType(shareView.getExchangeType());
		pack.setStockAccount(shareView.getStockAccount());
		pack.setStockCode(shareView.getStockCode());
		pack.setEntrustAmount(shareView.getEntrustAmount());
		pack.setComponentCode(shareView.getComponentCode());
		pack.setComponentExchangeType(shareView.getComponentExchangeType());
		// The component account comes from the view's loadAccountAdapter, not a plain getter like
		// the other fields.
		pack.setComponentStockAccount(shareView.loadAccountAdapter());
		pack.setEtfcodeType(this.getEtfCodeType());
		return pack;
	}

	TradeETFgufenhuangouView shareView;

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_gufenhuangou_activity);
		super.initViews(savedInstanceState);
		direction = "股份换购";
		autoPriceEnabled = false;
		shareView = (TradeETFgufenhuangouView) entrustView;
	}

	@Override
	protected void resetStock(boolean isReset) {
		super.resetStock(isReset);
		// The subscription code group is cleared too after every stock reset.
		shareView.setOfflineVisible(true);
	}

	@Override
	protected boolean handleOtherEvent(INetworkEvent response) {
		hideProgress();

		EtfSharePurchasePacket packet = new EtfSharePurchasePacket(response.getMessageBody());
		String msg;
		// Success means an empty or "0" error number. The entrust number is appended only when the
		// reply carries one; otherwise the server's error info, or a generic failure text, is
		// shown.
		if (LicenseUtil.isEmpty((CharSequence) packet.getErrorNum())
				|| "0".equals(packet.getErrorNum()))
		{
			msg = "委托提交成功！";
			if (!LicenseUtil.isEmpty((CharSequence) getEntrustNo2(response)))
			{
				msg = msg + " 委托号：" + getEntrustNo2(response);
			}
			onRefresh();
			resetStock(true);
		} else
		{
			msg = LicenseUtil.isEmpty((CharSequence) packet.getErrorInfo()) ? "委托失败！": packet.getErrorInfo();
		}
		showErrorDialog(msg);

		showProgress(true);
		return super.handleOtherEvent(response);
	}
}
