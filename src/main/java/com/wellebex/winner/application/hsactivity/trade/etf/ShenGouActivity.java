/*
 * Purchase (申购) order screen for ETFs. initViews binds a TradeETFshengouView. buildEntrustPacket
 * fills a ShEtfPurchasePacket with exchange, account, code, entrust amount and a balance taken
 * from the view's getAmount. Unlike the cash and share screens, it sets no ETF code type.
 * handleOtherEvent shows the result of the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfPurchasePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFshengouView;

import unnamed.LicenseUtil;

public class ShenGouActivity extends ETFMainActivity {

	@Override
	public TablePacket buildEntrustPacket() {
		final ShEtfPurchasePacket pack = new ShEtfPurchasePacket();
		pack.setExchangeType(subscribeView.getExchangeType());
		pack.setStockAccount(subscribeView.getStockAccount());
		pack.setStockCode(subscribeView.getStockCode());
		pack.setEntrustAmount(subscribeView.getEntrustAmount());
		// The balance and the entrust amount come from two different view getters, getAmount and
		// getEntrustAmount.
		pack.setEntrustBalance(subscribeView.getAmount());
		return pack;
	}

	TradeETFshengouView subscribeView;

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_shengou_activity);
		super.initViews(savedInstanceState);
		direction = "申购";
		autoPriceEnabled = false;
		subscribeView = (TradeETFshengouView) entrustView;

	}

	@Override
	protected boolean handleOtherEvent(INetworkEvent response)
	{
		hideProgress();

		ShEtfPurchasePacket packet = new ShEtfPurchasePacket(response.getMessageBody());
		String msg;
		// An empty or "0" error number is success: the message gets the entrust number if there is
		// one, then holdings are refreshed and the stock reset. Otherwise the server's error info,
		// or a generic failure text, is shown.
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
