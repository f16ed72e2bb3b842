package unnamed;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;

/**
 * Text watcher for the futures code field. Besides the digit limits enforced by the base class, it
 * looks up the exchange for each code of one to six characters.
 */
public class FuturesCodeWatcher extends DecimalTextWatcher
{
	final FuturesPuTongWeiTuoActivity activity;

	public FuturesCodeWatcher(FuturesPuTongWeiTuoActivity activity, int beforeDecimal, int afterDecimal)
	{
		super(beforeDecimal, afterDecimal);
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		super.onTextChanged(s, start, before, count);
		// Blank input and input longer than six characters are skipped, so no exchange lookup is
		// sent for them.
		if (s.toString().trim().length() > 0 && s.toString().trim().length() <= 6)
		{
			String stockCode = s.toString();
			int eventId = TradeQuoteRequests.queryStockEx(FuturesPuTongWeiTuoActivity.getHandler(activity), 1, stockCode);

			// The lookup's event id is overwritten on every qualifying keystroke, so only the reply
			// to the latest lookup is used.
			FuturesPuTongWeiTuoActivity.setStockExEventId(activity, eventId);
		}
	}
}
