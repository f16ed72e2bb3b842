// Stand-in for the network SDK (not the vendor's code), written from the app's callers: today's
// trend of an index with its lead line (function 1794; see QuoteTrendAbstractPacket).
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * The lead ("l" of each point) is the unweighted mean change of the index's stocks against their
 * previous close, in hundredths of a percent: the lead price is (lead + 10000) * prevClose / 10000.
 */
public class QuoteLeadTrendPacket extends QuoteTrendAbstractPacket {
	public static final int FUNCTION_ID = 1794;

	public QuoteLeadTrendPacket() {
		super(FUNCTION_ID);
	}

	public QuoteLeadTrendPacket(byte[] body) {
		super(body);
	}

	public int getCurrentNLead() {
		String lead = getInfoByParam("l");
		return lead == null || lead.isEmpty() ? 0 : Integer.parseInt(lead);
	}

	public int getTopNLead() {
		return (int) extreme(true, "l");
	}

	public int getBottomNLead() {
		return (int) extreme(false, "l");
	}
}
