/*
 * When run, fills the lower detail block of a futures quote from one real-time packet. Prices are
 * formatted with the decimal pattern for the quote's code and colored against the quote's previous
 * close. The two first-level volumes get fixed colors.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateFutureDetailDownView;

import java.text.DecimalFormat;

public class ColligateFutureDetailDownUpdater implements Runnable 
{
	final ColligateFutureDetailDownView view;
	final QuoteRealTimePacket packet;
	final StockQuote quote;

	public ColligateFutureDetailDownUpdater(
			final ColligateFutureDetailDownView view,
			final QuoteRealTimePacket packet,
			final StockQuote quote
	)
	{
		this.view=view;
		this.packet=packet;
		this.quote=quote;
	}
	
	@Override
	public void run() 
	{

		// Points the packet at this quote's code before any value is read, as
		// ColligateQuoteHandler does before its updates; the boolean result is not used here.
		packet.setAnsCodeInfo(quote.getCodeInfo());
		final DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(quote.getCodeInfo());

		//均价
		ColligateFutureDetailDownView.getSellPriceValue(view).setText(format.format(packet.getAveragePrice()));
		ColligateFutureDetailDownView.getSellPriceValue(view).setTextColor(QuoteColors.colorForChange(packet.getAveragePrice(), quote.getPrevClose()));

		//委卖价
		ColligateFutureDetailDownView.getBuyPriceValue(view).setText(format.format(packet.getSellPrice1()));
		// The color is set only when both prices are positive, so a zero price or a zero previous
		// close leaves the text color as it was.
		if (packet.getSellPrice1() > 0 && quote.getPrevClose() > 0)
		{
			ColligateFutureDetailDownView.getBuyPriceValue(view).setTextColor(QuoteColors.colorForChange(packet.getSellPrice1(), quote.getPrevClose()));
		}

		//委卖量
		ColligateFutureDetailDownView.getSellVolumeValue(view).setText(packet.getSellCount1Str());
		// Both volumes use fixed color constants rather than a comparison with the previous close.
		ColligateFutureDetailDownView.getSellVolumeValue(view).setTextColor(-15212288);

		//委买量
		ColligateFutureDetailDownView.getBuyVolumeValue(view).setText(packet.getBuyCount1Str());
		ColligateFutureDetailDownView.getBuyVolumeValue(view).setTextColor(-59625);

		//委买价
		ColligateFutureDetailDownView.getAveragePriceValue(view).setText(format.format(packet.getBuyPrice1()));
		if (packet.getBuyPrice1() > 0 && quote.getPrevClose() > 0)
		{
			ColligateFutureDetailDownView.getAveragePriceValue(view).setTextColor(QuoteColors.colorForChange(packet.getBuyPrice1(), quote.getPrevClose()));
		}
		
	}
	

}
