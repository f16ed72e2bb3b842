/*
 * Handles fund split replies. A 217 reply is parsed as a stock lookup and matched against the
 * typed fund code, recording stock info and exchange type and posting name and enable runnables to
 * the UI thread. A 7610 reply posts the splittable amount, and a 7604 reply shows the entrust
 * number and clears the form. Errors for 7604 go to a dedicated runnable on the UI thread, and
 * others go to the base handler. Progress is hidden on success, error and failure.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDiskCanPartitionAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDiskPartitionPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.stock.FundSplitActivity;

public class FundSplitNetworkHandler extends NetworkEventHandler {

	final FundSplitActivity activity;

	public FundSplitNetworkHandler(FundSplitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Message msg) {
		activity.hideProgress();
		INetworkEvent event = (INetworkEvent) msg.obj;
		byte[] body = event.getMessageBody();
		switch (event.getFunctionId()) {
		case 217:
			MacsStockExQuery data = new MacsStockExQuery(body);
			// Zero rows shows a failure status, while rows with no matching code change nothing.
			if (data.getRowCount() > 0) {
				for (int i = 0; i < data.getRowCount(); i++) {
					data.setIndex(i);
					if (FundSplitActivity.getFundCodeFrom(activity).equals(
							data.getStockCode())) {
						FundSplitActivity.setStockInfo(
								activity,
								new StockInfo(data.getStockCode(),
										(short) data.getStockType()));
						FundSplitActivity.getStockInfo(activity)
								.setStockName(data.getStockName());
						FundSplitActivity.setExchangeType(
								activity,data.getExchangeType());
						// The name runnable is posted for every match; the enable runnable is
						// posted only when both the name and the exchange type are non-blank after
						// trimming.
						activity.runOnUiThread(new FundSplitNameRunnable(this));
						if (data.getStockName().trim().length() > 0
								&& FundSplitActivity.getExchangeType(activity)
										.trim().length() > 0) {
							activity
									.runOnUiThread(new FundSplitEnableRunnable(
											this));
						}
						break;
					}
				}
			} else {
				activity.showStatusMessage("查询基金代码失败！");
			}
			break;
		case 7610:
			FundDiskCanPartitionAmountPacket packet = new FundDiskCanPartitionAmountPacket(
					body);
			// Only the first row is read; canMergeAmount holds the partition amount here, and a
			// value LicenseUtil.isEmpty reports empty posts nothing.
			packet.beforeFirst();
			if (packet.nextRow()) {
				String canMergeAmount = packet.getPartitionAmount();
				if (!LicenseUtil.isEmpty(canMergeAmount))
					activity.runOnUiThread(new FundSplitAmountRunnable(this,
							canMergeAmount));
			}
			break;
		case 7604:
			FundDiskPartitionPacket dispackage = new FundDiskPartitionPacket(
					body);
			String message = "委托成功! 委托号: " + dispackage.getEntrustNo();
			// The result dialog shows the entrust number from the reply, and then the form is
			// cleared.
			FundSplitActivity.showResultDialogOf(activity, message, activity);
			activity.clearForm();
			break;
		default:
			break;
		}
	}

	@Override
	public void dispatchError(INetworkEvent event) {
		activity.hideProgress();
		// Only 7604 errors are shown through their own runnable; all other function ids use the
		// base handler's error dispatch.
		if (event.getFunctionId() == 7604) {
			activity.runOnUiThread(new FundSplitEntrustRunnable(this, event));
		} else {
			super.dispatchError(event);
		}
	}

	@Override
	public void onFailed() {
		activity.hideProgress();
	}

}
