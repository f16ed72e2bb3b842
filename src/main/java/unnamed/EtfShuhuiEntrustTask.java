/*
 * Runs on the UI thread to put the redeemable share count from an entrust answer into the
 * redemption form's portion field.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFshuhuiView;

/**
 * Shows the redeemable share count answered for the redemption form.
 */
public class EtfShuhuiEntrustTask implements Runnable {

	final EtfShuhuiEntrustHandler handler;
	final EntrustStockPacket packet;

	public EtfShuhuiEntrustTask(EtfShuhuiEntrustHandler handler, EntrustStockPacket packet) {
		this.handler = handler;
		this.packet = packet;
	}

	@Override
	public void run() {
		// An answer with no rows, or an empty enable_amount, shows "0".
		String amount = packet.getRowCount() > 0 ? packet.getInfoByParam("enable_amount") : null;
		TradeETFshuhuiView.getShuhuiPortionView(handler.view).setText(LicenseUtil.isEmpty(amount) ? "0" : amount);
	}
}
