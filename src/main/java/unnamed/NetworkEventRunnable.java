/*
 * Processes one network reply for the futures entrust screen, and the handler's activity is the
 * target of every UI update. A non-zero return code hides progress and toasts the error. Otherwise
 * progress is hidden and, when the body is not null, the function id picks a packet class that
 * parses the bytes. Quote replies refresh the current contract, exchange-code lookups refill the
 * code suggestions, and other queries fill the tick price, account, funds and positions. An
 * entrust confirmation shows its number, clears the form and requests the contract list again.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsClientFundQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsContractBailQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;

import java.util.HashMap;

class NetworkEventRunnable implements Runnable
{
	/**
	 * The Message whose obj must be an INetworkEvent; the cast in run throws ClassCastException
	 * for anything else.
	 */
	final Message msg;
	final ActivityMessageHandler handler;

	NetworkEventRunnable(ActivityMessageHandler handler, Message msg)
	{
		this.handler = handler;
		this.msg = msg;
	}

	@Override
	public void run()
	{
		INetworkEvent event = (INetworkEvent) msg.obj;
		// 当返回码错误时弹出事件信息
		if (event.getReturnCode() != 0)
		{
			handler.activity.hideProgress();
			Toast.makeText(handler.activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
			return;
		}

		int funId = event.getFunctionId(); //返回功能号
		byte[] data = event.getMessageBody(); //返回的byte结果

		FutsEntrustConfirmPacket entrust;
		MacsStockExQuery query;
		QuoteSimpleStockInfoPacket pack;
		QuoteComboPacket combo;
		TradeQuery tquery;
		FutsAccountQuery huquery;
		FutsClientFundQuery futsClientFundQuery;
		FutsContractBailQuery futsContractBailQuery;

		// Progress is hidden for every reply that passes the return-code check, before the
		// null-body check, so a reply with no body still ends the progress display.
		handler.activity.hideProgress();
		if (data == null)
		{
			return;
		}
		switch (funId)
		{
			case 36862: //行情
			combo = new QuoteComboPacket(data);
			if (combo == null || combo.getAnsDataObj() == null)
			{
				return;
			}
			// A combo reply bundles several quote packets; the factory turns each one into its
			// concrete type, and null ones or ones with no answer data are skipped.
			int num = combo.getAnsSize();
			for (int i = 0; i < num; i++)
			{
				QuotePacket qp = QuoteReponsePacketFactory.getQuotePacket(combo.getAnsPacket(i));
				if (qp == null || qp.getAnsDataObj() == null)
				{
					continue;
				}
				if (qp instanceof QuoteSimpleStockInfoPacket)
				{
					pack = (QuoteSimpleStockInfoPacket) qp;
					if (pack == null || pack.getAnsDataObj() == null)
					{
						continue;
					}
					// setAnsCodeInfo gets the current contract's code info, and only when it
					// returns true does this packet's previous close reach the screen; the
					// realtime branch below follows the same rule.
					if (pack.setAnsCodeInfo(FuturesPuTongWeiTuoActivity.getCurrentStock(handler.activity).getCodeInfo()))
					{
						FuturesPuTongWeiTuoActivity.getCurrentStock(handler.activity).setPrevClose(pack.getPrevClose());
						FuturesPuTongWeiTuoActivity.getLastCloseView(handler.activity).setText(pack.getPrevCloseStr());
					}
				}
				else if (qp instanceof QuoteRealTimePacket)
				{
					QuoteRealTimePacket qrt = (QuoteRealTimePacket) qp;
					if (qrt == null || qrt.getAnsDataObj() == null)
					{
						continue;
					}
					if (qrt.setAnsCodeInfo(FuturesPuTongWeiTuoActivity.getCurrentStock(handler.activity).getCodeInfo()))
					{
						FuturesPuTongWeiTuoActivity.updateQuote(handler.activity, qrt);
					}
				}
			}
			break;
		case 217://交易所
			// Lookup replies are compared by event id with the id the activity stored, and any
			// other reply is ignored.
			if (event.getEventId() == FuturesPuTongWeiTuoActivity.getStockExEventId(handler.activity))
			{
				query = new MacsStockExQuery(data);
				if (null != query && query.getAnsDataObj() != null)
				{
					// Rows go into a map keyed by code and a code array sized by getRowCount; a
					// duplicate code keeps the last row in the map but appears twice in the array.
					HashMap<String, StockInfo> stocks = new HashMap<String, StockInfo>(query.getRowCount());
					String[] codes = new String[query.getRowCount()];
					int i = 0;
					while (query.nextRow())
					{
						StockInfo stkInfo = new StockInfo(query.getStockCode(), (short) query.getStockType());
						stkInfo.setStockName(query.getStockName());
						stocks.put(stkInfo.getCode(), stkInfo);
						codes[i++] = query.getStockCode();
					}
					StockCodeTipAdapter adapter = new StockCodeTipAdapter(handler.activity.getApplicationContext(), stocks, codes);

					// The filter takes the edit's current text, not the text that started the
					// lookup, before the adapter is attached.
					adapter.getFilter().filter(FuturesPuTongWeiTuoActivity.getCodeNameEdit(handler.activity).getText());
					FuturesPuTongWeiTuoActivity.getCodeNameEdit(handler.activity).setAdapter(adapter);

					// 输入长度为五位或六位时，清除标志并重新加载

					if (FuturesPuTongWeiTuoActivity.getCodeNameEdit(handler.activity).getText().toString().length() == 5
							|| FuturesPuTongWeiTuoActivity.getCodeNameEdit(handler.activity).getText().toString().length() == 6)
					{
						// With five or six characters typed, stock info is reloaded when
						// adapter.getCount() is 0 or the auto-query or from-stock flag is set;
						// both flags are cleared first, so each triggers only one reload.
						if (adapter.getCount() == 0 || FuturesPuTongWeiTuoActivity.isAutoQuery(handler.activity) || FuturesPuTongWeiTuoActivity.isFromStock(handler.activity))
						{
							FuturesPuTongWeiTuoActivity.setAutoQuery(handler.activity, false);
							FuturesPuTongWeiTuoActivity.setFromStock(handler.activity, false);
							FuturesPuTongWeiTuoActivity.reloadStockInfo(handler.activity);
						}
					}
				}
			}
			break;
		case 1510://合约保证金
			futsContractBailQuery = new FutsContractBailQuery(data);
			// Only a single-row answer sets the tick price and the exchange type.
			if (null != futsContractBailQuery && futsContractBailQuery.getAnsDataObj() != null && futsContractBailQuery.getRowCount() == 1)
			{
				String stepPrice = futsContractBailQuery.getFutuPriceStep();
				FuturesPuTongWeiTuoActivity.setTickPrice(handler.activity, Double.parseDouble(stepPrice));

				FuturesPuTongWeiTuoActivity.setExchangeType(handler.activity, futsContractBailQuery.getFutuExchType());
			}
			break;

		case 1500://账目信息
			huquery = new FutsAccountQuery(data);
			if (null != huquery && huquery.getAnsDataObj() != null)
			{
				// Account rows go into the application-wide current account, not into the screen.
				WinnerApplication.getInstance().getDataHandler().getCurrentAccount().loadFromFuturesQuery(huquery);
			}
			break;
		case 1508://资金信息
			futsClientFundQuery = new FutsClientFundQuery(data);
			// Needs at least one row; the enable balance goes through
			// LicenseUtil.formatAmountString, while the risk value is shown as returned.
			if (null != futsClientFundQuery && futsClientFundQuery.getAnsDataObj() != null && futsClientFundQuery.getRowCount() > 0)
			{
				FuturesPuTongWeiTuoActivity.getAvailableAmountView(handler.activity).setText(LicenseUtil.formatAmountString(futsClientFundQuery.getEnableBalance()));
				FuturesPuTongWeiTuoActivity.getRiskAmountView(handler.activity).setText(futsClientFundQuery.getClientRisk());
			}
			break;
		case 1503: //持仓信息
			tquery = new TradeQuery(data);
			if (null != tquery && tquery.getAnsDataObj() != null)
			{
				handler.activity.updatePositionFromQuery(tquery);
			}
			break;
		case 1004: //委托确认
			entrust = new FutsEntrustConfirmPacket(data); // 委托确认信息
			if (null == entrust || entrust.getAnsDataObj() == null)
			{
				return;
			}

			String entrustNo = entrust.getEntrustNo();
			String message;
			// A missing or blank entrust number still reports success, only without the number.
			if (entrustNo != null && entrustNo.trim().length() > 0)
			{
				message = "委托成功,委托编号：" + entrustNo;
			}
			else
			{
				message = "委托成功";
			}
			// The button has no listener, so pressing it just closes the dialog.
			new AlertDialog.Builder(handler.activity).setTitle(R.string.trade_dialog_title).setNegativeButton("确定", null)
					.setIcon(android.R.drawable.ic_menu_agenda).setMessage(message).show();

			//清空界面
			FuturesPuTongWeiTuoActivity.getPriceEdit(handler.activity).setText("");
			// The form is cleared only after a confirmation that carries answer data; an empty
			// answer returns earlier and leaves the fields as they are.
			FuturesPuTongWeiTuoActivity.getAmountEdit(handler.activity).setText("");
			
			//成功后更新持仓信息
			TradeQuoteRequests.queryContractList(FuturesPuTongWeiTuoActivity.getHandler(handler.activity));
			
			break;
		}
	}

}
