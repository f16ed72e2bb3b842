// Stand-in for the network SDK (not the vendor's code), written from the app's callers: K-line
// bars of a code (function 518) and the indicators drawn over them.
package com.wellebex.armo.sdk.common.busi.quote;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Request head: the code, "period" (16 day, 128 week, 144 month, 192/48/64/80/96 for 1/5/15/30/60
 * minutes), "day" (how many bars) and "begin" (how many of the newest bars to skip, for paging
 * back). Answer: a row per bar, oldest first: "d" date (yyyymmdd; a minute bar
 * (yyyymmdd - 19900000) * 10000 + hhmm), "o", "h", "l", "c" prices, "v" volume (lots of the
 * code's default hand), "m" money (yuan); the head's "prev_close" is the close before the first
 * bar. setIndex(i) makes bar i current; the indicators take their periods from setParam_*.
 */
public class QuoteKlinePacket extends QuotePacket {
	public static final int FUNCTION_ID = 518;

	private static int[] paramMA = { 5, 10, 30 };
	private static int[] paramMACD = { 12, 26, 9 };
	private static int[] paramRSI = { 6, 12, 24 };
	private static int[] paramWR = { 10, 6 };
	private static int[] paramKDJ = { 9, 3, 3 };
	private static int[] paramPSY = { 12, 6 };

	private long[] dates = new long[0];
	private float[] open = new float[0], high = new float[0], low = new float[0], close = new float[0];
	/** The bars as the server gave them, before any restore. */
	private float[][] original = { open, high, low, close };
	private long[] volume = new long[0];
	private double[] money = new double[0];
	private float prevClose;

	private MacdData macd;
	private KdjData kdj;
	private RsiData rsi;
	private WrData wr;
	private PsyData psy;
	private final Map<Integer, float[]> ma = new HashMap<Integer, float[]>();

	public QuoteKlinePacket() {
		super(FUNCTION_ID);
	}

	protected QuoteKlinePacket(int functionId) {
		super(functionId);
	}

	public QuoteKlinePacket(byte[] body) {
		super(body);
		int n = getRowCount();
		dates = new long[n];
		open = new float[n];
		high = new float[n];
		low = new float[n];
		close = new float[n];
		volume = new long[n];
		money = new double[n];
		for (int i = 0; i < n; i++) {
			setIndex(i);
			dates[i] = longField("d");
			open[i] = floatField("o");
			high[i] = floatField("h");
			low[i] = floatField("l");
			close[i] = floatField("c");
			volume[i] = longField("v");
			money[i] = doubleField("m");
		}
		prevClose = floatField("prev_close");
		original = new float[][] { open.clone(), high.clone(), low.clone(), close.clone() };
		setIndex(n > 0 ? n - 1 : -1);
	}

	public void setReqPeriod(short period) {
		setHeadParam("period", String.valueOf(period));
	}

	public void setReqDay(short day) {
		setHeadParam("day", String.valueOf(day));
	}

	public void setReqBeginPosition(int begin) {
		setHeadParam("begin", String.valueOf(begin));
	}

	public static void setParam_MA(int[] params) {
		paramMA = params.clone();
	}

	public static void setParam_MACD(int[] params) {
		paramMACD = params.clone();
	}

	public static void setParam_RSI(int[] params) {
		paramRSI = params.clone();
	}

	public static void setParam_WR(int[] params) {
		paramWR = params.clone();
	}

	public static void setParam_KDJ(int[] params) {
		paramKDJ = params.clone();
	}

	public static void setParam_PSY(int[] params) {
		paramPSY = params.clone();
	}

	/** Drops the indicators, to be worked out again with the current periods. */
	public void initData() {
		macd = null;
		kdj = null;
		rsi = null;
		wr = null;
		psy = null;
		ma.clear();
	}

	@Override
	public int getDataSize() {
		return dates.length;
	}

	private int at() {
		int i = getIndex();
		return i < 0 ? 0 : Math.min(i, dates.length - 1);
	}

	public long getDate() {
		return dates.length == 0 ? 0 : dates[at()];
	}

	public long getDate(int i) {
		return dates[i];
	}

	public float getOpenPrice() {
		return dates.length == 0 ? 0 : open[at()];
	}

	public float getMaxPrice() {
		return dates.length == 0 ? 0 : high[at()];
	}

	public float getMinPrice() {
		return dates.length == 0 ? 0 : low[at()];
	}

	public float getClosePrice() {
		return dates.length == 0 ? 0 : close[at()];
	}

	public float getClosePrice(int i) {
		return i < 0 || i >= close.length ? 0 : close[i];
	}

	/** The close before the current bar. */
	public float getPreClosePrice() {
		int i = at();
		return i > 0 ? close[i - 1] : prevClose;
	}

	public String getPreClosePriceStr() {
		return priceText(getPreClosePrice());
	}

	public long getTotalDealAmount() {
		return dates.length == 0 ? 0 : volume[at()];
	}

	public String getTotalDealAmountStr() {
		return String.valueOf(getTotalDealAmount());
	}

	public String getTotalDealAmountOfMoneyStr() {
		return dates.length == 0 ? "0" : String.format(Locale.US, "%.0f", money[at()]);
	}

	/** The current bar's change against the close before it, in percent with two decimals. */
	public String getUpDownPercentStr() {
		float before = getPreClosePrice();
		return before <= 0 ? "0.00" : String.format(Locale.US, "%.2f", (getClosePrice() - before) * 100 / before);
	}

	/** Turnover of the current bar: volume / capitalization (same unit) in percent ("1.23%"). */
	public String getChangedHand(float capitalization) {
		return capitalization <= 0 ? "--" : String.format(Locale.US, "%.2f%%", getTotalDealAmount() * 100.0 / capitalization);
	}

	public double getTopPriceDuringPointedDays(int from, int to) {
		return range(high, from, to, true);
	}

	public double getBottomPriceDuringPointedDays(int from, int to) {
		return range(low, from, to, false);
	}

	public float getTopDealAmountDuringPointedDays(int from, int to) {
		float top = 0;
		for (int i = Math.max(0, from); i <= to && i < volume.length; i++) {
			top = Math.max(top, volume[i]);
		}
		return top;
	}

	public float getBottomDealAmountDuringPointedDays(int from, int to) {
		float bottom = Float.MAX_VALUE;
		for (int i = Math.max(0, from); i <= to && i < volume.length; i++) {
			bottom = Math.min(bottom, volume[i]);
		}
		return bottom == Float.MAX_VALUE ? 0 : bottom;
	}

	private static float range(float[] values, int from, int to, boolean top) {
		float result = top ? -Float.MAX_VALUE : Float.MAX_VALUE;
		boolean any = false;
		for (int i = Math.max(0, from); i <= to && i < values.length; i++) {
			result = top ? Math.max(result, values[i]) : Math.min(result, values[i]);
			any = true;
		}
		return any ? result : 0;
	}

	/** The moving average of the close over n bars at the current bar (fewer at the start). */
	public float getMA(int n) {
		float[] line = maLine(n);
		return line.length == 0 ? 0 : line[at()];
	}

	public float getMATopValue(int n, int from, int to) {
		return range(maLine(n), from, to, true);
	}

	public float getMABottomValue(int n, int from, int to) {
		return range(maLine(n), from, to, false);
	}

	private float[] maLine(int n) {
		float[] line = ma.get(n);
		if (line == null) {
			line = movingAverage(close, Math.max(1, n));
			ma.put(n, line);
		}
		return line;
	}

	static float[] movingAverage(float[] values, int n) {
		float[] line = new float[values.length];
		double sum = 0;
		for (int i = 0; i < values.length; i++) {
			sum += values[i];
			if (i >= n) {
				sum -= values[i - n];
			}
			line[i] = (float) (sum / Math.min(i + 1, n));
		}
		return line;
	}

	/** Older bars (an answer for an earlier position) go before these. */
	public void addDataBefore(QuoteKlinePacket older) {
		int n = older.dates.length;
		if (n == 0) {
			return;
		}
		dates = join(older.dates, dates);
		volume = join(older.volume, volume);
		double[] m = new double[n + money.length];
		System.arraycopy(older.money, 0, m, 0, n);
		System.arraycopy(money, 0, m, n, money.length);
		money = m;
		open = join(older.open, open);
		high = join(older.high, high);
		low = join(older.low, low);
		close = join(older.close, close);
		for (int k = 0; k < 4; k++) {
			original[k] = join(older.original[k], original[k]);
		}
		prevClose = older.prevClose;
		initData();
	}

	private static long[] join(long[] a, long[] b) {
		long[] r = new long[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	private static float[] join(float[] a, float[] b) {
		float[] r = new float[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	/** The bars as given, without restore. */
	public void cancelRestoreXR() {
		open = original[0].clone();
		high = original[1].clone();
		low = original[2].clone();
		close = original[3].clone();
		initData();
	}

	/** Prices before each ex-right day are brought to today's basis. */
	public void fowardRestoreXR(QuoteSimpleXR xr) {
		fixedRestoreXR(xr, 0);
	}

	/** Prices from each ex-right day on are brought to the basis of the first bar. */
	public void backwardRestoreXR(QuoteSimpleXR xr) {
		fixedRestoreXR(xr, Integer.MAX_VALUE);
	}

	/**
	 * Prices are brought to the basis of the day date: ex-right events after it adjust the bars
	 * before them (forward), events on or before it adjust the bars from them on (backward).
	 */
	public void fixedRestoreXR(QuoteSimpleXR xr, int date) {
		cancelRestoreXR();
		if (xr == null) {
			return;
		}
		for (int e = 0; e < xr.getEventCount(); e++) {
			int day = xr.getEventDate(e);
			double shares = 1 + xr.getEventGive(e) + xr.getEventAllot(e);
			double cash = xr.getEventDividend(e) - xr.getEventAllot(e) * xr.getEventAllotPrice(e);
			boolean forward = day > date;
			for (int i = 0; i < dates.length; i++) {
				long barDay = dates[i] > 100000000L ? dates[i] / 10000L + 19900000L : dates[i];
				if (forward && barDay < day) {
					open[i] = (float) ((open[i] - cash) / shares);
					high[i] = (float) ((high[i] - cash) / shares);
					low[i] = (float) ((low[i] - cash) / shares);
					close[i] = (float) ((close[i] - cash) / shares);
				} else if (!forward && barDay >= day) {
					open[i] = (float) (open[i] * shares + cash);
					high[i] = (float) (high[i] * shares + cash);
					low[i] = (float) (low[i] * shares + cash);
					close[i] = (float) (close[i] * shares + cash);
				}
			}
		}
		ma.clear();
		macd = null;
		kdj = null;
		rsi = null;
		wr = null;
		psy = null;
	}

	public MacdData getMacdData() {
		if (macd == null) {
			macd = new MacdData();
		}
		return macd;
	}

	public KdjData getKdjData() {
		if (kdj == null) {
			kdj = new KdjData();
		}
		return kdj;
	}

	public RsiData getRsiData() {
		if (rsi == null) {
			rsi = new RsiData();
		}
		return rsi;
	}

	public WrData getWrData() {
		if (wr == null) {
			wr = new WrData();
		}
		return wr;
	}

	public PsyData getPsyData() {
		if (psy == null) {
			psy = new PsyData();
		}
		return psy;
	}

	private static float value(float[] line, int i) {
		return i < 0 || i >= line.length ? 0 : line[i];
	}

	/** MACD: DIFF = EMA(short) - EMA(long), DEA = EMA(DIFF, mid), MACD = 2 * (DIFF - DEA). */
	public class MacdData {
		private final float[] diff = new float[close.length];
		private final float[] dea = new float[close.length];
		private final float[] bar = new float[close.length];

		MacdData() {
			double fast = 0, slow = 0, signal = 0;
			for (int i = 0; i < close.length; i++) {
				if (i == 0) {
					fast = slow = close[0];
				} else {
					fast = (2 * close[i] + (paramMACD[0] - 1) * fast) / (paramMACD[0] + 1);
					slow = (2 * close[i] + (paramMACD[1] - 1) * slow) / (paramMACD[1] + 1);
				}
				diff[i] = (float) (fast - slow);
				signal = i == 0 ? diff[0] : (2 * diff[i] + (paramMACD[2] - 1) * signal) / (paramMACD[2] + 1);
				dea[i] = (float) signal;
				bar[i] = 2 * (diff[i] - dea[i]);
			}
		}

		public float getDIFF(int i) {
			return value(diff, i);
		}

		public float getDea(int i) {
			return value(dea, i);
		}

		public float getMACD(int i) {
			return value(bar, i);
		}

		public float getMACDTopValue(int from, int to) {
			return Math.max(range(diff, from, to, true), Math.max(range(dea, from, to, true), range(bar, from, to, true)));
		}

		public float getMACDBottomValue(int from, int to) {
			return Math.min(range(diff, from, to, false), Math.min(range(dea, from, to, false), range(bar, from, to, false)));
		}
	}

	/** KDJ: RSV over n bars, K and D smoothed over m1 and m2 bars, J = 3K - 2D. */
	public class KdjData {
		private final float[] k = new float[close.length];
		private final float[] d = new float[close.length];
		private final float[] j = new float[close.length];

		KdjData() {
			double kv = 50, dv = 50;
			for (int i = 0; i < close.length; i++) {
				float hn = high[i], ln = low[i];
				for (int b = Math.max(0, i - paramKDJ[0] + 1); b <= i; b++) {
					hn = Math.max(hn, high[b]);
					ln = Math.min(ln, low[b]);
				}
				double rsv = hn == ln ? 50 : (close[i] - ln) * 100.0 / (hn - ln);
				kv = ((paramKDJ[1] - 1) * kv + rsv) / paramKDJ[1];
				dv = ((paramKDJ[2] - 1) * dv + kv) / paramKDJ[2];
				k[i] = (float) kv;
				d[i] = (float) dv;
				j[i] = (float) (3 * kv - 2 * dv);
			}
		}

		public float getKData(int i) {
			return value(k, i);
		}

		public float getDData(int i) {
			return value(d, i);
		}

		public float getJData(int i) {
			return value(j, i);
		}

		public float getKDJTopValue(int from, int to) {
			return Math.max(range(k, from, to, true), Math.max(range(d, from, to, true), range(j, from, to, true)));
		}

		public float getKDJBottomValue(int from, int to) {
			return Math.min(range(k, from, to, false), Math.min(range(d, from, to, false), range(j, from, to, false)));
		}
	}

	/** RSI over n bars: smoothed gains / smoothed absolute changes, in percent. */
	public class RsiData {
		private final Map<Integer, float[]> lines = new HashMap<Integer, float[]>();

		private float[] line(int n) {
			float[] line = lines.get(n);
			if (line == null) {
				n = Math.max(1, n);
				line = new float[close.length];
				double up = 0, all = 0;
				for (int i = 1; i < close.length; i++) {
					double change = close[i] - close[i - 1];
					up = (Math.max(change, 0) + (n - 1) * up) / n;
					all = (Math.abs(change) + (n - 1) * all) / n;
					line[i] = all == 0 ? 50 : (float) (up * 100 / all);
				}
				if (line.length > 0) {
					line[0] = line.length > 1 ? line[1] : 50;
				}
				lines.put(n, line);
			}
			return line;
		}

		public float getRSI(int n, int i) {
			return value(line(n), i);
		}

		public float getRSITopValue(int n, int from, int to) {
			return range(line(n), from, to, true);
		}

		public float getRSIBottomValue(int n, int from, int to) {
			return range(line(n), from, to, false);
		}
	}

	/** Williams %R over n bars: (highest - close) / (highest - lowest), in percent. */
	public class WrData {
		public float getWR(int n, int i) {
			if (i < 0 || i >= close.length) {
				return 0;
			}
			float hn = high[i], ln = low[i];
			for (int b = Math.max(0, i - Math.max(1, n) + 1); b <= i; b++) {
				hn = Math.max(hn, high[b]);
				ln = Math.min(ln, low[b]);
			}
			return hn == ln ? 0 : (hn - close[i]) * 100 / (hn - ln);
		}
	}

	/** PSY: the share of rising bars over n bars, in percent; PSYMA its average over m values. */
	public class PsyData {
		private final float[] psyLine = new float[close.length];
		private final float[] maLine;

		PsyData() {
			int n = Math.max(1, paramPSY[0]);
			for (int i = 0; i < close.length; i++) {
				int ups = 0, count = 0;
				for (int b = Math.max(1, i - n + 1); b <= i; b++) {
					count++;
					if (close[b] > close[b - 1]) {
						ups++;
					}
				}
				psyLine[i] = count == 0 ? 50 : ups * 100f / count;
			}
			maLine = movingAverage(psyLine, Math.max(1, paramPSY[1]));
		}

		public float getPSY(int i) {
			return value(psyLine, i);
		}

		public float getPSYMA(int i) {
			return value(maLine, i);
		}

		public float getPSYAndPSYMATopValue(int from, int to) {
			return Math.max(range(psyLine, from, to, true), range(maLine, from, to, true));
		}

		public float getPSYAndPSYMABottomValue(int from, int to) {
			return Math.min(range(psyLine, from, to, false), range(maLine, from, to, false));
		}
	}
}
