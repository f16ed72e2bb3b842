// Stand-in for the network SDK (not the vendor's code), written from the app's callers: an
// intraday trend of one code.
package com.wellebex.armo.sdk.common.busi.quote;

import java.util.Locale;

/**
 * The head holds the code and its real-time values (as QuoteRealTimePacket's row does); each row
 * is a trend point: "m" minute after midnight, "p" price, "a" average price, "v" volume in the
 * minute (lots of the code's default hand) and, for a lead trend, "l" the lead. setIndex(i) makes
 * point i current.
 */
public class QuoteTrendAbstractPacket extends QuoteRealTimePacket {
	protected QuoteTrendAbstractPacket(int functionId) {
		super(functionId);
	}

	protected QuoteTrendAbstractPacket(byte[] body) {
		super(body);
	}

	private double point(int row, String name) {
		String value = null;
		if (row >= 0 && row < getRowCount()) {
			int current = getIndex();
			setIndex(row);
			value = getInfoByParam(name);
			setIndex(current);
		}
		return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
	}

	private double point(String name) {
		return point(getIndex(), name);
	}

	public float getCurrentPrice() {
		return (float) point("p");
	}

	public String getCurrentPriceStr() {
		return priceText(getCurrentPrice());
	}

	public float getCurrentAveragePrice() {
		return (float) point("a");
	}

	public String getCurrentAveragePriceStr() {
		return priceText(getCurrentAveragePrice());
	}

	/** The current point's volume. */
	public long getCurrentTotal2() {
		return (long) point("v");
	}

	/** The time of point i as "HH:mm". */
	public String getFocusTime(int i) {
		int minute = (int) point(i, "m");
		return String.format(Locale.US, "%02d:%02d", minute / 60 % 24, minute % 60);
	}

	/** The highest price or average price of the points. */
	public float getMaxPrice() {
		return (float) extreme(true, "p", "a");
	}

	/** The lowest price or average price of the points. */
	public float getMinPrice() {
		return (float) extreme(false, "p", "a");
	}

	/** The largest volume of a point. */
	public long getTopDealAmountDuringPointedTimes() {
		return (long) extreme(true, "v");
	}

	protected double extreme(boolean max, String... names) {
		double result = 0;
		boolean any = false;
		for (int i = 0; i < getRowCount(); i++) {
			for (String name : names) {
				double value = point(i, name);
				if (value == 0 && !"v".equals(name) && !"l".equals(name)) {
					continue;
				}
				if (!any || (max ? value > result : value < result)) {
					result = value;
					any = true;
				}
			}
		}
		return result;
	}

	/**
	 * Takes a pushed quote of the same code: its values replace the head's, and the last trade
	 * extends the trend (a new point for a later minute, else the last point moves).
	 */
	public void updateAutoPushData(QuoteRtdAutoPacket push) {
		if (push == null || !push.setAnsCodeInfo(getCodeInfo())) {
			return;
		}
		for (int c = 1; c <= push.getColumnCount(); c++) {
			String name = push.getColumnName(c);
			if (!"code".equals(name) && !"code_type".equals(name)) {
				setHeadParam(name, push.getInfoByParam(name));
			}
		}
		int minute = push.getMinute();
		int last = getRowCount() - 1;
		long before = 0;
		for (int i = 0; i < getRowCount(); i++) {
			before += (long) point(i, "v");
		}
		int hand = com.wellebex.armo.sdk.common.busi.tool.QuoteTool.getDefaultHand(getCodeInfo());
		long volume = push.getTotalDealAmount() / (hand > 0 ? hand : 1);
		int current = getIndex();
		if (last < 0 || minute > (int) point(last, "m")) {
			getAnsDataObj().appendRow();
			setInfoByParam("m", String.valueOf(minute));
			setInfoByParam("v", String.valueOf(Math.max(0, volume - before)));
		} else {
			setIndex(last);
			setInfoByParam("v", String.valueOf((long) point(last, "v") + Math.max(0, volume - before)));
		}
		setInfoByParam("p", String.valueOf(push.getNewPrice()));
		setInfoByParam("a", String.valueOf(push.getAveragePrice()));
		setIndex(current);
	}
}
