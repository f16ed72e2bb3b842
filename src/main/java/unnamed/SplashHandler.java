/*
 * Drives startup on the splash screen from network events. Errors first go through a switch on the
 * error number. One group of codes shows the connect-failed dialog and another reports the network
 * as off, and both stop there. Other errors on function 210 show activation failure, and on 5006
 * they mark quote init failed and continue startup. Successful replies save quote init data
 * (5006), choose between an optional and a forced upgrade dialog (300), check activation (210) and
 * save a stock list (231).
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.wellebex.armo.sdk.common.busi.macs.MacsQueryStockType;
import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SecuCRC;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

public class SplashHandler extends Handler {

	final SplashActivity activity;

	public SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null && msg.obj instanceof INetworkEvent) {
			INetworkEvent e = (INetworkEvent) msg.obj;
			// A non-zero return code always shows a toast with the error info before the error
			// number is examined.
			if (e.getReturnCode() != 0) { //出错
				LicenseUtil.showToast(e.getErrorInfo());
				int errorNo = Integer.parseInt(e.getErrorNo());
				switch (errorNo) {
				case -10500:
				case -10300:
				case -10200:
					Log.e("Error Message", "ErrorConstant.other " + errorNo);
					activity.showConnectFailedDialog();
					return;
				case -10400:
				case -101:
					Log.e("Error Message",
							"ErrorConstant.MOBILE_NETWORK_DISABLE");
					SplashActivity.notifyNetworkState(activity, false);
					return;
				// Unlisted codes fall through to the function checks below. The listed codes
				// return first, so 210 and 5006 get no further handling for them.
				default:
					break;
				}
				if (e.getFunctionId() == 210) {
					SplashActivity.showActivateFailed(activity);
				} else if (e.getFunctionId() == 5006) {
					SplashActivity.markQuoteInitFailed(activity);
					SplashActivity.continueStartup(activity);
				}
			} else {
				if (e.getFunctionId() == 5006) {
					QuoteSimpleInitPacket dataObj = null;
					byte[] content = e.getMessageBody();
					// A null or empty body skips setConfigReady. dataObj then stays null, so the
					// init is marked failed, and startup continues either way.
					if (content != null && content.length > 0) {
						try {
							dataObj = new QuoteSimpleInitPacket(content);
							// Keeps the CRC of the first market only. An empty market list throws
							// here, and the catch below marks the init failed.
							SplashActivity.getApp(activity)
									.getConfig()
									.setValue("quote_init_date",
											String.valueOf(((SecuCRC) dataObj
													.getMarketCRCList().get(0)).crc));

							// 保存行情初始化的数据
							byte[] byteBuf = dataObj.getAnsData();
							String strBuf = LicenseUtil.bytesToHex(byteBuf);
							SplashActivity.getApp(activity)
									.getConfig().setValue("quote_init_data", strBuf);
							LogUtils.logDebug(
									"初始化 市场数量",
									dataObj.getSecuMarketList() != null ? ""
											+ dataObj.getSecuMarketList()
													.size() : "null");

						} catch (Exception exp) {
							exp.printStackTrace();
							dataObj = null;
						}
						// Runs only when the body was parsed and saved without error.
						if (dataObj != null) {
							SplashActivity.getApp(activity)
									.setConfigReady();
						}
					}
					// dataObj is still null here after an empty body or a parse failure.
					if (dataObj == null) {
						SplashActivity.markQuoteInitFailed(activity);
					}
					SplashActivity.continueStartup(activity);
				} else if (e.getFunctionId() == 300) { // 版本更新
					SplashActivity.getApp(activity).getConfig()
							.handleEvent(e);
					
					// This runs before the dialog branches, so the timeout is cancelled whether
					// the update is optional, forced or not needed.
					activity.handler.removeCallbacks(SplashActivity.getTimeoutRunnable(activity));
					
					String versionTip = SplashActivity.getApp(activity)
							.getConfig().getValue("c_update_sug_ver");
					String updateInfo = SplashActivity.getApp(activity)
							.getConfig().getValue("c_update_str");
					// An empty c_update_str falls back to a generic notice.
					String notice = LicenseUtil.isEmpty(updateInfo) ? "有版本更新"
							: updateInfo;
					AlertDialog.Builder adb = new AlertDialog.Builder(
							activity)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle("版本升级");
					adb.setMessage(notice);
					// The dialog cannot be cancelled, so it closes only through its buttons.
					adb.setCancelable(false);
					// Optional upgrade when the built-in version is at least c_update_force_ver.
					// The dialog is shown only if the built-in version is below c_update_sug_ver;
					// otherwise startup simply continues. The network counts as ready only once
					// the start may go on, so nothing finishes the splash under the dialog.
					if (LicenseUtil.compareVersions(
							"5.3.4.13",
							SplashActivity.getApp(activity)
									.getConfig().getValue(
											"c_update_force_ver")) >= 0) {

						if (LicenseUtil.compareVersions(
								"5.3.4.13",
								versionTip) < 0) {
							adb.setPositiveButton("升级版本", new UpgradeButtonListener(this));
							adb.setNegativeButton("继续使用",
									new ContinueButtonListener(this));
							// Posting to this handler shows the dialog after the current message
							// has been handled.
							this.post(new ShowForceDialogTask(this, adb));
						} else {
							SplashActivity.getApp(activity)
									.setNetworkReady();
							SplashActivity.continueStartup(activity);
						}
					} else {
						// Below c_update_force_ver, NetworkGateway.terminateAll runs first. The
						// dialog then offers only the forced upgrade button, placed as the
						// negative button.
						NetworkGateway.terminateAll();
						adb.setNegativeButton("升级版本",
								new ForceUpgradeButtonListener(this));
						this.post(new ShowForceDialogTask(this, adb));
					}
				} else if (e.getFunctionId() == 210) {
					MacsRegOrActivePacket pk = new MacsRegOrActivePacket(
							e.getMessageBody());
					// setMainReady runs on every successful 210 reply, before the packet's own
					// error number decides between continuing startup and showing activation
					// failure.
					SplashActivity.getApp(activity)
							.setMainReady();
					// 激活
					if (pk.getErrorNo() == 0)
						SplashActivity.continueStartup(activity);
					else {
						SplashActivity.showActivateFailed(activity);
					}
				}
				// This check stands apart from the chain above; a 231 event matches none of those
				// branches.
				if (e.getFunctionId() == 231) {
					byte[] content = e.getMessageBody();
					MacsQueryStockType packet = new MacsQueryStockType(content);
					if (packet != null && packet.getAnsDataObj() != null) {

						String strMyStock = "";
						// Each row adds "type-code,". For example, two rows give "A-1,B-2," before
						// the trailing comma is cut.
						for (int i = 0; i < packet.getRowCount(); i++) {
							packet.setIndex(i);
							String strStockType = packet.getStockType();
							String strStockCode = packet.getStockCode();
							strMyStock += strStockType + "-" + strStockCode
									+ ",";
						}
						// With zero rows the string stays empty and is still saved.
						if (strMyStock.length() > 0
								&& strMyStock.endsWith(",")) {
							strMyStock = strMyStock.substring(0,
									strMyStock.length() - 1);
						}
						SplashActivity.getApp(activity)
								.getPreferences().setStocks(strMyStock);
						SharedPreferences setRisk = activity
								.getSharedPreferences("pre_my_stock_key",
										Activity.MODE_PRIVATE);
						SharedPreferences.Editor editor = setRisk.edit();
						// After the list is saved, my_stock_key in pre_my_stock_key is set to an
						// empty string. commit writes it synchronously.
						editor.putString("my_stock_key", "");
						editor.commit();
					}
				}
			}
		}
	}
}
