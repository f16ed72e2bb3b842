/*
 * When run, fills the right-hand detail block of a futures quote from one real-time packet. It
 * converts the total deal amount into hands, formats limit and settlement prices with the decimal
 * pattern for the quote's code, and colors each field either with a fixed constant or against the
 * quote's previous close. The order-ratio color is worked out from the whole packet through
 * QuoteColors.colorForOrderBookPacket.
 */
package unnamed;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateFutureDetailRightView;

import java.text.DecimalFormat;

public class ColligateFutureDetailRightUpdater implements Runnable
{
	final ColligateFutureDetailRightView view;
	final QuoteRealTimePacket packet;
	final StockQuote quote;

	public ColligateFutureDetailRightUpdater(
			final ColligateFutureDetailRightView view,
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
		packet.setAnsCodeInfo(quote.getCodeInfo());
		final DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(quote.getCodeInfo());

		// Divisor for the total volume; a per-hand amount of zero becomes 1, so the division below
		// is never by zero.
		int tmpHandAmount = packet.getPerHandAmount();
		if (tmpHandAmount == 0)
		{
			tmpHandAmount = 1;
		}

		CodeInfo codeInfo = packet.getCodeInfo();
		// For kind 0 outside market 8192 the divisor is multiplied by 100. A per-hand amount of 1
		// becomes 100, so a total deal amount of 250000 shows as 2500.
		if (codeInfo.getKind() == 0 && codeInfo.getMarket() != 8192)
		{

			tmpHandAmount = tmpHandAmount * 100;
		}

		ColligateFutureDetailRightView.getTotalVolume(view).setText((packet.getTotalDealAmount() / tmpHandAmount) + "");
		ColligateFutureDetailRightView.getTotalVolume(view).setTextColor(-859136);

		//现量
		ColligateFutureDetailRightView.getCurrentVolume(view).setText(packet.getCurrentStr());
		ColligateFutureDetailRightView.getCurrentVolume(view).setTextColor(-859136);

		//委比
		ColligateFutureDetailRightView.getOrderRatio(view).setText(packet.getWeiBi());
		ColligateFutureDetailRightView.getOrderRatio(view).setTextColor(QuoteColors.colorForOrderBookPacket(packet));

		//外盘
		ColligateFutureDetailRightView.getOuterVolume(view).setText(LicenseUtil.formatNumberWithUnit(packet.getOutsideStr(), 2));
		ColligateFutureDetailRightView.getOuterVolume(view).setTextColor(-59625);

		//内盘
		ColligateFutureDetailRightView.getTrays(view).setText(LicenseUtil.formatNumberWithUnit(packet.getInsideStr(), 2));
		ColligateFutureDetailRightView.getTrays(view).setTextColor(-15212288);
		
		// 涨停
		ColligateFutureDetailRightView.getDailyLimit(view).setText(format.format(packet.getUpperLim()));
		ColligateFutureDetailRightView.getDailyLimit(view).setTextColor(-59625);
		// 跌停
		ColligateFutureDetailRightView.getLimitDown(view).setText(format.format(packet.getLowerLim()));
		ColligateFutureDetailRightView.getLimitDown(view).setTextColor(-15212288);

		// 今结
		ColligateFutureDetailRightView.getSettlementPrice(view).setText(format.format(packet.getSettlementPrice()));
		ColligateFutureDetailRightView.getSettlementPrice(view).setTextColor(QuoteColors.colorForChange(packet.getSettlementPrice(), quote.getPrevClose()));

		// 昨结
		ColligateFutureDetailRightView.getPreSettlement(view).setText(format.format(packet.getPreSettlementPrice()));
		// The previous settlement is colored only when it and the previous close are both
		// positive; otherwise its color is left unchanged.
		if (packet.getPreSettlementPrice() > 0 && quote.getPrevClose() > 0)
		{
			ColligateFutureDetailRightView.getPreSettlement(view).setTextColor(QuoteColors.colorForChange(packet.getPreSettlementPrice(), quote.getPrevClose()));
		}

		//持仓量
		ColligateFutureDetailRightView.getOpenInterest(view).setText(packet.getChiCangLiangStr());
		ColligateFutureDetailRightView.getOpenInterest(view).setTextColor(-859136);

		//日增
		if (packet.getPreChiCangLiang() <= 0)
		{
			// If the previous open interest is not positive, the daily increase shows "--" instead
			// of the packet's value.
			ColligateFutureDetailRightView.getDailyIncrease(view).setText("--");

		}
		else
		{
			ColligateFutureDetailRightView.getDailyIncrease(view).setText(packet.getDayUp());

		}
		// Set after both branches, so the placeholder and the real value share one color.
		ColligateFutureDetailRightView.getDailyIncrease(view).setTextColor(-256);
		
	}
	

}
