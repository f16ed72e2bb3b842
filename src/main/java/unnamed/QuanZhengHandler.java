/*
 * Hides the progress dialog on every reply, failures included, then dispatches a successful reply
 * by function id. The shareholder reply refills the shared current account before the screen
 * reloads its accounts. The code lookup stores the matching row's stock and exchange on the
 * activity before triggering the next request. The amount reply shows the amount row, and any
 * other id is read as the order result.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.QuanZhengActivity;

/**
 * Answers of the warrant exercise screen: the shareholder accounts (407), the code lookup (217),
 * the exercisable amount (300) and the exercise order.
 */
public class QuanZhengHandler extends NetworkEventHandler
{
	final QuanZhengActivity activity;

	public QuanZhengHandler(QuanZhengActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailed()
	{
		activity.hideProgress();
	}

	@Override
	public void onSuccess(Message msg)
	{
		activity.hideProgress();
		INetworkEvent event = (INetworkEvent) msg.obj;
		byte[] body = event.getMessageBody();
		switch (event.getFunctionId())
		{
		case 407:
			// The shared current account is refilled first, then the screen reloads its account
			// list.
			WinnerApplication.getInstance().getDataHandler().getCurrentAccount()
					.loadFromStockholderQuery(new StockholderQuery(body));
			QuanZhengActivity.reloadAccounts(activity);
			break;
		case 217:
		{
			MacsStockExQuery query = new MacsStockExQuery(body);
			String code = QuanZhengActivity.getAccountCode(activity);
			for (int i = 0; i < query.getRowCount(); i++)
			{
				query.setIndex(i);
				// Only an exact code match counts. The first matching row wins and returns at
				// once, so the not-found toast is reached only when no row matches, including when
				// the answer is empty.
				if (query.getStockCode().equals(code))
				{
					StockInfo stockInfo = new StockInfo(query.getStockCode(), (short) query.getStockType());
					stockInfo.setStockName(query.getStockName());
					QuanZhengActivity.setStockInfo(activity, stockInfo);
					QuanZhengActivity.setExchange(activity, query.getExchangeType());
					QuanZhengActivity.applyStockInfo(activity, stockInfo);
					// Runs last, after the stock info and exchange are stored on the activity.
					QuanZhengActivity.triggerRequestRights(activity);
					return;
				}
			}
			LicenseUtil.showToast("输入的权证代码不存在！");
		}
			break;
		case 300:
		{
			SellablePacket packet = new SellablePacket(body);
			// With no rows the amount shows as "0". Otherwise only the first row is read; an
			// answer with rows of 1000 and 500 shows 1000.
			String amount = "0";
			if (packet.getRowCount() > 0)
			{
				packet.setIndex(0);
				amount = packet.getEnableAmount();
			}
			QuanZhengActivity.getEnableAmountView(activity).setText(amount);
			// The amount row becomes visible only after an amount reply arrives.
			QuanZhengActivity.getAmountRow(activity).setVisibility(View.VISIBLE);
		}
			break;
		default:
		{
			// Every function id without its own case lands here. The order number is appended only
			// when present, as in "委托成功！ 委托号：12", and the form is then reset.
			String entrustNo = new TablePacket(body).getInfoByParam("entrust_no");
			LicenseUtil.showToast("委托成功！" + (LicenseUtil.isEmpty(entrustNo) ? "" : " 委托号：" + entrustNo));
			activity.resetForm();
		}
			break;
		}
	}
}
