/*
 * One answer type serves both replies. A reply whose first row has a current balance is a fund
 * account list; anything else is taken as a transfer confirmation.
 */
package unnamed;

import android.os.Message;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoFundInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankMasterSlaveActivity;

/**
 * Applies an answer of the master/slave transfer screen: the fund accounts with their balances
 * fill both account lists; a transfer answer is shown and the balances are asked for again.
 */
public class MasterSlaveTransferResultRunnable implements Runnable {

	final MasterSlaveTransferCallback callback;
	final Message message;

	public MasterSlaveTransferResultRunnable(MasterSlaveTransferCallback callback, Message message) {
		this.callback = callback;
		this.message = message;
	}

	@Override
	public void run() {
		MultiBankMasterSlaveActivity activity = callback.refresh;
		activity.hideProgress();
		INetworkEvent event = (INetworkEvent) message.obj;
		MixAccoFundInfoQuery query = new MixAccoFundInfoQuery(event.getMessageBody());
		// Puts the cursor on the first row so getCurrentBalance below reads it.
		if (query.getRowCount() > 0) {
			query.setIndex(0);
		}
		// Only the fund account list carries current balances.
		if (query.getRowCount() > 0 && !LicenseUtil.isEmpty(query.getCurrentBalance())) {
			ArrayAdapter adapter = MultiBankMasterSlaveActivity.getOutAccountAdapter(activity);
			adapter.clear();
			// The loop leaves the cursor on the last row when the query is handed to the screen.
			for (int i = 0; i < query.getRowCount(); i++) {
				query.setIndex(i);
				adapter.add(MultiBankMasterSlaveActivity.getAccountLabel(activity, query));
			}
			adapter.notifyDataSetChanged();
			MultiBankMasterSlaveActivity.setFundQuery(activity, query);
			MultiBankMasterSlaveActivity.refreshAccountInfo(activity, query);
			return;
		}
		// The transfer answer is read as a plain table only to pick up serial_no.
		TablePacket result = new TablePacket(event.getMessageBody());
		String serialNo = result.getInfoByParam("serial_no");
		// With serial "A1" this gives "划转成功！ 流水号：A1"; with an empty serial it gives just "划转成功！".
		activity.defaultMessage = "划转成功！" + (LicenseUtil.isEmpty(serialNo) ? "" : " 流水号：" + serialNo);
		MultiBankMasterSlaveActivity.getBalanceInput(activity).setText("");
		activity.showResultDialog();
		MultiBankMasterSlaveActivity.reloadFundInfo(activity);
	}
}
