/*
 * When run, refreshes the price, change and change-percent labels of the head view from a
 * StockQuote. A zero price shows the no-data text in all three labels. Otherwise the value from
 * QuoteColors.colorForChange selects green, red or gray for all three labels, and the sign shown
 * follows that color rather than the raw strings.
 */
package unnamed;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;

public class ColligateHeadPriceUpdater implements Runnable 
{
	final ColligateHeadView view;
	final StockQuote quote;
	
	public ColligateHeadPriceUpdater(final ColligateHeadView view,final StockQuote quote)
	{
		this.view=view;
		this.quote=quote;
	}

	@Override
	public void run() 
	{
		
		// A null quote leaves every label untouched.
		if ( quote != null )
		{
			if ( quote.getPriceValue() == 0 )
			{
				ColligateHeadView.getPrice(view).setText(R.string.no_data);
				ColligateHeadView.getUpDownPercent(view).setText(R.string.no_data);
				ColligateHeadView.getUpDownValue(view).setText(R.string.no_data);
			}
			else
			{
				ColligateHeadView.getPrice(view).setText(quote.getFormattedPrice());

				// Prices of seven or more characters, such as "12345.67", switch to the medium
				// size; shorter prices use the larger size.
				if( quote.getFormattedPrice().length() >= 7 )
				{
					// 价格位数较多时缩小字号
					ColligateHeadView.getPrice(view).setTextSize( view.getResources().getDimension(R.dimen.font_medium_px));
				}
				else
				{
					ColligateHeadView.getPrice(view).setTextSize( view.getResources().getDimension(R.dimen.font_larger_px));
				}
		
				// Minus signs are stripped from both strings and only the green branch below puts
				// one back, so "-0.35" becomes "0.35" and is shown as "-0.35" only when the color
				// is green.
				String quoteUpDownPercentStr = LicenseUtil.removeMinusSign(quote.getChangePercent());
				String upDownStr = LicenseUtil.removeMinusSign(quote.getFormattedChange()); 

				int color = QuoteColors.colorForChange(quote.getPriceValue(), quote.getPrevClose());

				if ( color == -15212288 )
				{
					ColligateHeadView.getPrice(view).setTextColor(view.getResources().getColor(R.color.green));
					ColligateHeadView.getUpDownPercent(view).setTextColor(view.getResources().getColor(R.color.green));
					ColligateHeadView.getUpDownValue(view).setTextColor(view.getResources().getColor(R.color.green));
	
					quoteUpDownPercentStr = "-" + quoteUpDownPercentStr; 
					upDownStr = "-" + upDownStr; 			
				}
				else if ( color == -59625 )
				{
					ColligateHeadView.getPrice(view).setTextColor(view.getResources().getColor(R.color.red));
					ColligateHeadView.getUpDownPercent(view).setTextColor(view.getResources().getColor(R.color.red));
					ColligateHeadView.getUpDownValue(view).setTextColor(view.getResources().getColor(R.color.red));
				}
				else
				{
					// Any other value returned by colorForChange gives gray labels with unsigned
					// strings.
					ColligateHeadView.getPrice(view).setTextColor(view.getResources().getColor(R.color.gray));
					ColligateHeadView.getUpDownPercent(view).setTextColor(view.getResources().getColor(R.color.gray));
					ColligateHeadView.getUpDownValue(view).setTextColor(view.getResources().getColor(R.color.gray));
				}
		
				//幅度涨跌
				ColligateHeadView.getUpDownPercent(view).setText(quoteUpDownPercentStr);

				//价格涨跌
				ColligateHeadView.getUpDownValue(view).setText(upDownStr);				
			}
		}
	}
	
}
