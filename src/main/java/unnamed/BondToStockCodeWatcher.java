package unnamed;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.BondToStockActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BondToStockCodeWatcher implements TextChangeListener {

	final BondToStockActivity activity;

	public BondToStockCodeWatcher(BondToStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s) {
		// Nothing happens until exactly six characters are entered; a lookup is sent for every
		// change that reaches that length.
		if (s.length() == 6) {
			BondToStockActivity.getAmountEdit(activity).requestFocus();
			Map<String, String> map = new HashMap<String, String>();
			map.put("stock_code", BondToStockActivity.getBondCodeEdit(
					activity).getText().toString());
			// The exchange type is reset to an empty string before the query and stays empty
			// until its answer arrives; nothing is looked up under the empty type.
			BondToStockActivity.setExchangeType(activity, "");
			TradeQuoteRequests.queryStockEx(
					BondToStockActivity.getHandler(activity),
					4, s.toString());
			if (BondToStockActivity.getExchangeType(activity) == null) {
				activity.showStatusMessage("无此代码交易类别");
			} else if (BondToStockActivity.getExchangeType(activity).length() > 0) {
				Map<String, List<String>> stockMap = WinnerApplication
						.getInstance().getDataHandler().getCurrentAccount().getExchangeAccounts();
				if (stockMap != null) {
					List<String> accountList = stockMap
							.get(BondToStockActivity.getExchangeType(activity));

					String actName = null;
					// With more than one account the user picks one, and a cancelled choice sends
					// nothing; an empty list throws on get(0).
					if (accountList.size() > 1) {
						AccountChooser chooser = new AccountChooser(activity,
								accountList);
						Object result = chooser.choose();
						if (result != null) {
							actName = result.toString();
						} else {
							return;
						}
					} else {
						actName = accountList.get(0);
					}
					TradeQuoteRequests.sendSellable(
							BondToStockActivity.getBondCodeEdit(activity)
									.getText().toString(),
							BondToStockActivity.getExchangeType(activity),
							actName, "7",
							BondToStockActivity.getHandler(activity));
				}
			}
		}

	}

}
