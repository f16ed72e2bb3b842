/*
 * Subscription (认购) order screen for ETFs. initViews binds a TradeETFrengouView.
 * buildEntrustPacket turns the view's exchange, code, account, amount and price into a general
 * EntrustConfirmPacket rather than an ETF packet. It adds the fixed values "1" for entrust
 * direction, "N" for property and "0" for type.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFrengouView;

public class RenGouActivity extends ETFMainActivity {
	@Override
	public TablePacket buildEntrustPacket() {
		final EntrustConfirmPacket pack = new EntrustConfirmPacket();
		pack.setExchangeType(rengouView.getExchangeType());

		pack.setStockCode(rengouView.getStockCode());
		pack.setStockAccount(rengouView.getStockAccount());
		pack.setEntrustAmount(rengouView.getEntrustAmount());
		pack.setEntrustPrice(rengouView.getEntrustPrice());
		// These three fixed values are the only packet fields not read from the view, and no ETF
		// code type is set.
		pack.setEntrustBs("1");
		pack.setEntrustProp(this.getEntrustProp());
		pack.setEntrustType("0");
		return pack;
	}

	private String getEntrustProp() {
		return "N";
	}

	TradeETFrengouView rengouView;

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_rengou_activity);
		super.initViews(savedInstanceState);
		direction = "认购";
		autoPriceEnabled = false;
		rengouView = (TradeETFrengouView) entrustView;
	}

	@Override
	protected void onTablePacket(TablePacket pack) {
		super.onTablePacket(pack);
		// Clears the chosen account once the order is sent, so the next order asks for it again.
		rengouView.resetAccount();
	}

}
