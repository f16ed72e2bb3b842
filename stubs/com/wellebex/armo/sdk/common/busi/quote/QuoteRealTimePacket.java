// Stand-in for the network SDK (not the vendor's code), written from the app's callers: the
// real-time quote of codes (function 516; in a combo packet).
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;

import java.util.Locale;

/**
 * One row per code. Prices are plain decimals; volumes are in shares (contracts); money in yuan.
 * Columns: new_price, open, high, low, prev_close, avg_price, volume, money, current (the last
 * trade's volume), minutes (trading minutes so far), buy_price1..5, buy_count1..5,
 * sell_price1..5, sell_count1..5, inside, outside, per_hand, up_limit, down_limit, settlement,
 * pre_settlement, open_interest, pre_open_interest, rise_count, fall_count, total_stocks.
 */
public class QuoteRealTimePacket extends QuotePacket {
	public static final int FUNCTION_ID = 516;

	public QuoteRealTimePacket() {
		super(FUNCTION_ID);
	}

	public QuoteRealTimePacket(byte[] body) {
		super(body);
	}

	protected QuoteRealTimePacket(int functionId) {
		super(functionId);
	}

	public float getNewPrice() {
		return floatField("new_price");
	}

	public String getNewPriceStr() {
		return priceText(getNewPrice());
	}

	public float getOpenPrice() {
		return floatField("open");
	}

	public float getMaxDealPrice() {
		return floatField("high");
	}

	public float getMinDealPrice() {
		return floatField("low");
	}

	public float getAveragePrice() {
		return floatField("avg_price");
	}

	public long getTotalDealAmount() {
		return longField("volume");
	}

	public float getTotalAmountOfMoney() {
		return floatField("money");
	}

	public long getCurrent() {
		return longField("current");
	}

	public String getCurrentStr() {
		return String.valueOf(getCurrent());
	}

	public float getBuyPrice1() {
		return floatField("buy_price1");
	}

	public float getBuyPrice2() {
		return floatField("buy_price2");
	}

	public float getBuyPrice3() {
		return floatField("buy_price3");
	}

	public float getBuyPrice4() {
		return floatField("buy_price4");
	}

	public float getBuyPrice5() {
		return floatField("buy_price5");
	}

	public String getBuyPrice1Str() {
		return getBuyPrice1() > 0 ? priceText(getBuyPrice1()) : "";
	}

	public float getSellPrice1() {
		return floatField("sell_price1");
	}

	public float getSellPrice2() {
		return floatField("sell_price2");
	}

	public float getSellPrice3() {
		return floatField("sell_price3");
	}

	public float getSellPrice4() {
		return floatField("sell_price4");
	}

	public float getSellPrice5() {
		return floatField("sell_price5");
	}

	public String getSellPrice1Str() {
		return getSellPrice1() > 0 ? priceText(getSellPrice1()) : "";
	}

	public int getBuyCount1() {
		return lots("buy_count1");
	}

	public int getBuyCount2() {
		return lots("buy_count2");
	}

	public int getBuyCount3() {
		return lots("buy_count3");
	}

	public int getBuyCount4() {
		return lots("buy_count4");
	}

	public int getBuyCount5() {
		return lots("buy_count5");
	}

	public String getBuyCount1Str() {
		return String.valueOf(getBuyCount1());
	}

	public String getBuyCount2Str() {
		return String.valueOf(getBuyCount2());
	}

	public String getBuyCount3Str() {
		return String.valueOf(getBuyCount3());
	}

	public String getBuyCount4Str() {
		return String.valueOf(getBuyCount4());
	}

	public String getBuyCount5Str() {
		return String.valueOf(getBuyCount5());
	}

	public int getSellCount1() {
		return lots("sell_count1");
	}

	public int getSellCount2() {
		return lots("sell_count2");
	}

	public int getSellCount3() {
		return lots("sell_count3");
	}

	public int getSellCount4() {
		return lots("sell_count4");
	}

	public int getSellCount5() {
		return lots("sell_count5");
	}

	public String getSellCount1Str() {
		return String.valueOf(getSellCount1());
	}

	public String getSellCount2Str() {
		return String.valueOf(getSellCount2());
	}

	public String getSellCount3Str() {
		return String.valueOf(getSellCount3());
	}

	public String getSellCount4Str() {
		return String.valueOf(getSellCount4());
	}

	public String getSellCount5Str() {
		return String.valueOf(getSellCount5());
	}

	/** Order-book volumes are shown in lots of the code's default hand. */
	private int lots(String name) {
		int hand = QuoteTool.getDefaultHand(getCodeInfo());
		return (int) (longField(name) / (hand > 0 ? hand : 1));
	}

	/** Volume traded at the bid (shares). */
	public long getInside() {
		return longField("inside");
	}

	public String getInsideStr() {
		return String.valueOf(getInside());
	}

	/** Volume traded at the ask (shares). */
	public long getOutside() {
		return longField("outside");
	}

	public String getOutsideStr() {
		return String.valueOf(getOutside());
	}

	public int getPerHandAmount() {
		return intField("per_hand");
	}

	public float getUpperLim() {
		return floatField("up_limit");
	}

	public String getUpperLimStr() {
		return priceText(getUpperLim());
	}

	public float getLowerLim() {
		return floatField("down_limit");
	}

	public String getLowerLimStr() {
		return priceText(getLowerLim());
	}

	public float getSettlementPrice() {
		return floatField("settlement");
	}

	public float getPreSettlementPrice() {
		return floatField("pre_settlement");
	}

	private long getChiCangLiang() {
		return longField("open_interest");
	}

	public String getChiCangLiangStr() {
		return String.valueOf(getChiCangLiang());
	}

	public long getPreChiCangLiang() {
		return longField("pre_open_interest");
	}

	/** The day's change of the open interest, as text. */
	public String getDayUp() {
		return String.valueOf(getChiCangLiang() - getPreChiCangLiang());
	}

	public int getRiseCount() {
		return intField("rise_count");
	}

	public int getFallCount() {
		return intField("fall_count");
	}

	/** Codes the index holds. */
	public int getTotalStockCount() {
		return intField("total_stocks");
	}

	/** Codes the index holds that traded today. */
	public int getTotalStockCount2() {
		return intField("traded_stocks");
	}

	/** Bid volume less ask volume over five levels (lots). */
	public long getWeiCha() {
		return sideVolume("buy_count") - sideVolume("sell_count");
	}

	/** (bids - asks) / (bids + asks), as a percentage text with two decimals. */
	public String getWeiBi() {
		long bids = sideVolume("buy_count");
		long asks = sideVolume("sell_count");
		return bids + asks == 0 ? "0.00%" : String.format(Locale.US, "%.2f%%", (bids - asks) * 100.0 / (bids + asks));
	}

	private long sideVolume(String prefix) {
		long total = 0;
		for (int level = 1; level <= 5; level++) {
			total += lots(prefix + level);
		}
		return total;
	}

	/**
	 * Volume ratio: today's volume per trading minute against the five-day average per minute
	 * (fiveDayVolume), as text with two decimals.
	 */
	public String getLiangBi(int fiveDayVolume) {
		int minutes = intField("minutes");
		if (fiveDayVolume <= 0 || minutes <= 0) {
			return "--";
		}
		return String.format(Locale.US, "%.2f", getTotalDealAmount() / (double) minutes / fiveDayVolume);
	}

	/** Amplitude: (high - low) / prevClose in percent, as text with two decimals (no sign). */
	public String getZhenFu(float prevClose) {
		if (prevClose <= 0) {
			return "0.00";
		}
		return String.format(Locale.US, "%.2f", (getMaxDealPrice() - getMinDealPrice()) * 100 / prevClose);
	}

	/** Turnover: volume / capitalization (shares) in percent, as text ("1.23%"). */
	public String getChangedHand(float capitalization) {
		if (capitalization <= 0) {
			return "--";
		}
		return String.format(Locale.US, "%.2f%%", getTotalDealAmount() * 100.0 / capitalization);
	}
}
