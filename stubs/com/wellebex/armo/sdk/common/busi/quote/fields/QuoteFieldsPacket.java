// Stand-in for the network SDK (not the vendor's code), written from the app's callers: chosen
// quote fields of codes (function 1039).
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;

/**
 * The request has a row per code and the field tags, a comma list, in the head ("fields"). The
 * answer has a row per code with each asked tag's value as text in column "t" + tag.
 * <p>
 * Field tags (shared with QuoteMacsSortPacket's getSortFieldDataToStr, which gives some of them
 * another meaning: see there); "x1000" values are
 * integers of thousandths:
 * 1 name; 2 previous close x1000; 3 earnings per share x1000; 4 total shares (10,000 shares);
 * 5 floating A shares (10,000 shares); 7 upper limit x1000; 8 lower limit x1000; 14 five-day
 * average volume per trading minute (shares); 40 net assets per share x1000; 41 quarter of the
 * last report (1-4); 46 open x1000; 47 high x1000; 48 low x1000; 49 last price x1000; 50 volume
 * (shares); 51 turnover (yuan); 53, 55, 57, 59, 61 bid volumes 1-5 and 63, 65, 67, 69, 71 ask
 * volumes 1-5 (shares; for an index, summed over its stocks); 72 change x1000 in percent;
 * 77 shares per lot; 84 open interest; 93 price/earnings x1000; 98 open interest change;
 * 102, 103, 104 DDX of today, 3 days, 10 days (three decimals); 105 main net inflow (yuan);
 * blocks: 94 rising stocks, 95 falling stocks, 108 name of the leading stock, 110 and 113 block
 * name, 112 weighted change x1000 in percent, 114 block code, 115 "1" for a group of blocks,
 * 116 change of the leading stock x1000 in percent. A tag with no value is answered "".
 */
public class QuoteFieldsPacket extends QuotePacket {
	public static final int FUNCTION_ID = 1039;

	public QuoteFieldsPacket() {
		super(FUNCTION_ID);
	}

	public QuoteFieldsPacket(byte[] body) {
		super(body);
	}

	public void addCodeInfo(CodeInfo code) {
		addReqCode(code);
	}

	public void addField(byte tag) {
		String fields = getHeadParam("fields");
		setHeadParam("fields", fields == null || fields.isEmpty() ? String.valueOf(tag) : fields + "," + tag);
	}

	public void addFields(byte[] tags) {
		for (byte tag : tags) {
			addField(tag);
		}
	}

	private double tag(int tag) {
		return doubleField("t" + tag);
	}

	public String getStockName() {
		String name = field("t1");
		return name == null ? "" : name;
	}

	public float getPreClosePrice() {
		return (float) (tag(2) / 1000);
	}

	public float getNewPrice() {
		return (float) (tag(49) / 1000);
	}

	public String getNewPriceStr() {
		return priceText(getNewPrice());
	}

	/** Upper limit in thousandths. */
	public int getUpLimit() {
		return (int) tag(7);
	}

	/** Lower limit in thousandths. */
	public int getDownLimit() {
		return (int) tag(8);
	}

	/** Total shares, in 10,000 shares. */
	public float getCapitalizationTotal() {
		return (float) tag(4);
	}

	/** Floating A shares, in 10,000 shares. */
	public float getCapitalizationPassA() {
		return (float) tag(5);
	}

	public float getFinancePerIncome() {
		return (float) (tag(3) / 1000);
	}

	public float getFinancePerAssets() {
		return (float) (tag(40) / 1000);
	}

	public int getCurrentQuarter() {
		return (int) tag(41);
	}

	public int getFiveDayVol() {
		return (int) tag(14);
	}

	public long getVolume() {
		return (long) tag(50);
	}

	public float getMoney() {
		return (float) tag(51);
	}

	/** First bid volume (shares). */
	public long getBuyCount() {
		return (long) tag(53);
	}

	/** First ask volume (shares). */
	public long getSellCount() {
		return (long) tag(63);
	}
}
