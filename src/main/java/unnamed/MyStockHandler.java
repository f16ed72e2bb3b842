/*
 * Handles network replies for the my-stock screen: a non-zero return code hides progress and
 * toasts the error. Otherwise branch 226 shows an upload status or queues a failure runnable, and
 * branch 227 rebuilds the saved stock string from the downloaded rows and refreshes the screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsDownloadMyStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

public class MyStockHandler extends Handler {
	
	
	final MyStockActivity activity;
	
	public MyStockHandler(MyStockActivity _activity) {	
		activity = _activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			if (msg.obj instanceof INetworkEvent) {
				final INetworkEvent event = (INetworkEvent) msg.obj;
				if (event.getReturnCode() != 0) {
					activity.hideProgress();
					LicenseUtil.showToast(event.getErrorInfo());
					return;
				}

				switch (event.getFunctionId()) {
				case 226:
					// Replies whose event id is non-zero and differs from the sort mode are
					// skipped here, though progress is still hidden after the switch.
					if (MyStockActivity.getSortMode(activity) != event.getEventId()
							&& event.getEventId() != 0) {
						break;
					}
					activity.hideProgress();
					if (event.getErrorNo().equals("0")) {
						activity.showStatusMessage("上传成功！");
					} else {
						activity.defaultMessage = "上传失败."
								+ event.getErrorInfo();
						activity.runOnUiThread(new UploadFailedRunnable(this));
					}
					break;

				case 227:
					activity.hideProgress();

					if (event.getErrorNo().equals("0")) {
						String tempStockStr = "";

						MacsDownloadMyStockPacket myStockPacket = new MacsDownloadMyStockPacket(
								event.getMessageBody());
						for (myStockPacket.beforeFirst(); myStockPacket.nextRow();) {
							// Each row is written as exchangeType-code plus a comma, so two rows
							// give "1-600000,2-000001," before the trailing comma is cut.
							tempStockStr += myStockPacket.getExchangeType()
									+ "-" + myStockPacket.getCode() + ",";
						}

						if (tempStockStr.length() > 0
								&& tempStockStr.endsWith(",")) {
							tempStockStr = tempStockStr.substring(0,
									tempStockStr.length() - 1);
						}

						activity.getWinnerApplication().getPreferences()
								.setStocks(tempStockStr);
						activity.showStatusMessage("下载自选完成!");
						activity.initMoreMenu();
						activity.refreshData();

					} else {
						activity.defaultMessage = "下载自选失败。"
								+ event.getErrorInfo();
						activity.showDialog(3);
					}
					break;
				}
			}

			// Reached for any non-null message that was not an error reply, including function ids
			// neither branch handles.
			activity.hideProgress();
		}
	}
}
