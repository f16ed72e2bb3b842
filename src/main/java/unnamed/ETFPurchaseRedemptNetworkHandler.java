/*
 * Moves every reply of the ETF purchase/redeem screen onto the UI thread, where ETFQueryRunnable
 * handles it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.stock.ETFPurchaseRedemptActivity;

/**
 * ETF 申购赎回页的请求应答，在界面线程上交给 ETFQueryRunnable 处理
 */
public class ETFPurchaseRedemptNetworkHandler extends Handler {
	public final ETFPurchaseRedemptActivity activity;

	public ETFPurchaseRedemptNetworkHandler(ETFPurchaseRedemptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A copy is posted because the looper recycles msg after this returns, possibly before the
		// runnable runs.
		activity.runOnUiThread(new ETFQueryRunnable(this, Message.obtain(msg)));
	}
}
