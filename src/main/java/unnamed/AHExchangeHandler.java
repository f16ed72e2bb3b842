/*
 * Turns successful network events into data for AHActivity. A function 219 reply is parsed as an
 * exchange query. Its value goes into the static AHActivity.refreshInterval, and a task holding
 * the packet runs on the UI thread. A function 5005 reply for the current poll refills the
 * activity's paired price lists, then hides the progress indicator and refreshes the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsMoneyExchangeQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleAHPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.hk.AHActivity;

import java.util.ArrayList;

public class AHExchangeHandler extends Handler
{
	final AHActivity activity;

	public AHExchangeHandler(AHActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * With no registered security type the unit is 1, which leaves the raw price unscaled.
	 */
	private static short priceUnit(StockQuote item)
	{
		SimpleSecuType type = QuoteSimpleInitPacket.getInstance().getSecuType(item.getCodeType());
		return type != null ? type.priceUnit : 1;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.obj == null || !(msg.obj instanceof INetworkEvent))
			return;

		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event.getReturnCode() != 0)
			return;

		switch (event.getFunctionId())
		{
			case 219:
				MacsMoneyExchangeQuery packet = new MacsMoneyExchangeQuery(event.getMessageBody());
				AHActivity.refreshInterval = Double.parseDouble(packet.getExchange());
				activity.runOnUiThread(new ExchangeRateUpdateTask(this, packet));
				break;

			case 5005:
				// The reply is applied only when its event id equals the activity's poll result or
				// is 0; any other id is skipped.
				if ((AHActivity.getPollResult(activity) == event.getEventId()) || (event.getEventId() == 0))
				{
					QuoteSimpleAHPacket qap = new QuoteSimpleAHPacket(event.getMessageBody());
					qap.setPreviousIndex();
					// Existing lists are kept and emptied rather than replaced, so each reply
					// fully replaces the previous rows.
					if (activity.aPrices == null)
						activity.aPrices = new ArrayList<StockQuote>();
					else if (activity.aPrices.size() > 0)
						activity.aPrices.clear();

					if (activity.hPrices == null)
						activity.hPrices = new ArrayList<StockQuote>();
					else if (activity.hPrices.size() > 0)
						activity.hPrices.clear();

					while (qap.hasNext()) {

						qap.next();

						StockQuote aItem = new StockQuote();
						aItem.setCodeInfo(qap.getCodeInfoA());
						// prices come in units of 1 / the type's price unit, as AHViewHandler reads them
						aItem.setPrice(qap.getNewPriceA() / priceUnit(aItem));
						aItem.setName(qap.getCodeNameA());

						StockQuote hItem = new StockQuote();
						hItem.setCodeInfo(qap.getCodeInfoH());
						hItem.setPrice(qap.getNewPriceH() / priceUnit(hItem));
						hItem.setName(qap.getCodeNameH());

						// Adding both items together keeps index i of aPrices paired with index i
						// of hPrices.
						activity.aPrices.add(aItem);
						activity.hPrices.add(hItem);
					}

					activity.hideProgress();
					activity.refreshList();
				}

				break;
		}

	}

}
