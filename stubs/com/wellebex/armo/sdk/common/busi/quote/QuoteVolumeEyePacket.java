// Stand-in for the network SDK (not the vendor's code), written from the app's callers: the
// volume eye of a code (function 5010): daily candles with the days of unusual volume marked.
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.InvestDayData;

/**
 * Request head: the code, "period" (as QuoteKlinePacket's), "month" (months of history, 0 for
 * all), "begin" (newest days to skip) and "count" (0: all the days of those months). Answer: the code and "candle_width" (pixels)
 * in the head, a row per day, oldest first: "d" (yyyymmdd), "o", "h", "l", "c" (integers in units of 1 / the
 * type's price unit), "color", "signal_color", "signal".
 */
public class QuoteVolumeEyePacket extends QuotePacket {
	public static final int FUNCTION_ID = 5010;

	private VolumeEyeData volumeEyeData;

	public QuoteVolumeEyePacket() {
		super(FUNCTION_ID);
	}

	public QuoteVolumeEyePacket(byte[] body) {
		super(body);
	}

	public void setCodeInfo(CodeInfo code) {
		setReqCodeInfo(code);
	}

	public void setPeriod(short period) {
		setHeadParam("period", String.valueOf(period));
	}

	public void setBegin(short begin) {
		setHeadParam("begin", String.valueOf(begin));
	}

	public void setCount(short count) {
		setHeadParam("count", String.valueOf(count));
	}

	public void setMonth(short month) {
		setHeadParam("month", String.valueOf(month));
	}

	/** The current day. */
	public InvestDayData getCurInvertDayData() {
		return new InvestDayData(longField("d"), longField("o"), longField("h"), longField("l"), longField("c"), intField("color"),
				intField("signal_color"), intField("signal"));
	}

	/** How the answer is to be drawn. */
	public VolumeEyeData getAnsVolumeEyeData() {
		if (volumeEyeData == null) {
			volumeEyeData = new VolumeEyeData((byte) intField("candle_width"));
		}
		return volumeEyeData;
	}

	public static class VolumeEyeData {
		private byte candleLineWidth;

		VolumeEyeData(byte candleLineWidth) {
			this.candleLineWidth = candleLineWidth;
		}

		public byte getCandleLineWidth() {
			return candleLineWidth;
		}

		public void setCandleLineWidth(byte width) {
			candleLineWidth = width;
		}
	}
}
