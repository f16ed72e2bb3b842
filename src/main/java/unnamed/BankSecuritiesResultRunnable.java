package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoBankAccoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankAccountQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * Applies an answer of the bank transfer screen on the UI thread: a bank list (452) is kept in
 * the session and shown, the mixed account's (9601) as the multi-bank list; a transfer answer is
 * reported and the form cleared.
 */
public class BankSecuritiesResultRunnable implements Runnable {

	final BankSecuritiesHandler handler;
	final Message message;

	public BankSecuritiesResultRunnable(BankSecuritiesHandler handler, Message message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void run() {
		BankSecuritiesActivity activity = handler.activity;
		activity.hideProgress();
		INetworkEvent event = (INetworkEvent) message.obj;
		if (event.getFunctionId() == 452) {
			WinnerApplication.getInstance().getDataHandler().getCurrentAccount()
					.setPrimarySeats(readBanks(BankSecuritiesActivity.getMoneyType(activity), event.getMessageBody()));
			BankSecuritiesActivity.reloadBankAccounts(activity);
			return;
		}
		if (event.getFunctionId() == 9601) {
			// the banks of the mixed account (multi-bank), the main account's first
			MixAccoBankAccoQuery query = new MixAccoBankAccoQuery(event.getMessageBody());
			List<BankAccountInfo> banks = new LinkedList<BankAccountInfo>();
			query.beforeFirst();
			for (int i = 0; i < query.getRowCount(); i++) {
				query.nextRow();
				String require = query.getInfoByParam("bank_password_require");
				banks.add("1".equals(query.getMainFlag()) ? 0 : banks.size(), bank(query.getBankName(), query.getMoneyType(),
						query.getBankNo(), query.getBankAccount(), query.getFundAccount(),
						LicenseUtil.isBlank(require) ? query.getInfoByParam("showpassword") : require));
			}
			WinnerApplication.getInstance().getDataHandler().getCurrentAccount()
					.setSecondarySeats(banks.toArray(new BankAccountInfo[0]));
			BankSecuritiesActivity.reloadBankAccounts(activity);
			return;
		}
		TablePacket result = new TablePacket(event.getMessageBody());
		String entrustNo = result.getInfoByParam("entrust_no");
		activity.clearInputs();
		activity.defaultMessage = "转账申请已提交！" + (LicenseUtil.isEmpty(entrustNo) ? "" : " 委托编号：" + entrustNo);
		activity.showDialog(3);
	}

	/**
	 * Account type 2 is futures and 3 margin; the others are securities accounts. Their bank lists
	 * read alike, but a futures bank has no "showpassword" to fall back on.
	 */
	private BankAccountInfo[] readBanks(int accountType, byte[] data) {
		BankAccountQuery query = new BankAccountQuery(data);
		BankAccountInfo[] infos = new BankAccountInfo[query.getRowCount()];
		query.beforeFirst();
		for (int i = 0; i < infos.length; i++) {
			query.nextRow();
			String require = query.getBankPasswordRequire();
			infos[i] = bank(query.getBankName(), query.getMoneyType(), query.getBankNo(), query.getBankAccount(),
					query.getFundAccount(), accountType == 2 || !LicenseUtil.isBlank(require) ? require : query.getShowpassword());
		}
		return infos;
	}

	private static BankAccountInfo bank(String name, String moneyType, String bankNo, String bankAccount,
			String fundAccount, String passwordRequire) {
		BankAccountInfo info = new BankAccountInfo();
		info.setBankName(name);
		info.setMoneyType(moneyType);
		info.setBankNo(bankNo);
		info.setBankAccount(bankAccount);
		info.setFundAccount(fundAccount);
		info.setPasswordRequire(passwordRequire);
		return info;
	}
}
