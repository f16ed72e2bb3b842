// Stand-in for the network SDK (not the vendor's code), written from the app's callers: a ranking
// of codes (function 5009).
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

import java.util.List;

/**
 * Request head: "market_type" (the code type to rank: a type such as 0x1101, a market and bourse
 * such as 0x1100 with kind 0 meaning its index, 0x1301 for both bourses' A shares, a whole market
 * such as 0x1000, or a block type 0xa5xx), "stock" (a block, "codeType-code", whose stocks are
 * ranked; for a 5012 request the stock whose blocks are ranked), "begin" and "count" (the page),
 * "sequence_id" (the sort field: 10049 last price, 10050 change, 10051 volume, 10053 high,
 * 10054 low, 10057 change %, 10059 previous close, 10060 volume ratio, 10067 turnover,
 * 10070 amplitude, 10071 order ratio, 10154 open, 10156 high, 10157 low, 10170 last price,
 * 10171 volume, 10172 open interest, 10177 change, 10178 change %, 10180 settlement,
 * 11000-11003 DDX today, 3 days, 10 days, main net inflow; below 10000, a field tag itself; 0 no
 * order), "order" (0 rising, 1 falling) and "fields" (field tags, see QuoteFieldsPacket, except
 * that a ranking's 7, 14, 8, 40, 41, 3 and 93 are the quote lists' amplitude %, rise speed %,
 * turnover %, volume ratio, order ratio %, price/earnings and price/book, as text, and a block
 * ranking's 112 and 116 its weighted change % and its leader's change %, as text). Rows of
 * the request, when present, are the codes to rank (my stocks). Answer: a row per code of the
 * page, with "code", "code_type" and "t" + tag for each tag asked.
 */
public class QuoteMacsSortPacket extends QuotePacket {
	public static final int FUNCTION_ID = 5009;

	public QuoteMacsSortPacket() {
		super(FUNCTION_ID);
	}

	protected QuoteMacsSortPacket(int functionId) {
		super(functionId);
	}

	public QuoteMacsSortPacket(byte[] body) {
		super(body);
	}

	public void setMarketType(int marketType) {
		setHeadParam("market_type", String.valueOf(marketType & 0xFFFF));
	}

	public void setBegin(short begin) {
		setHeadParam("begin", String.valueOf(begin));
	}

	public void setCount(short count) {
		setHeadParam("count", String.valueOf(count));
	}

	public void setSequenceId(int sequenceId) {
		setHeadParam("sequence_id", String.valueOf(sequenceId));
	}

	public void setOrder(byte order) {
		setHeadParam("order", String.valueOf(order));
	}

	public void setFieldTagList(byte[] tags) {
		StringBuilder text = new StringBuilder();
		for (byte tag : tags) {
			text.append(text.length() > 0 ? "," : "").append(tag);
		}
		setHeadParam("fields", text.toString());
	}

	public void addRequestStock(CodeInfo code) {
		if (code != null) {
			setHeadParam("stock", code.getCodeType() + "-" + code.getCode());
		}
	}

	public void setStockList(List<CodeInfo> codes) {
		for (CodeInfo code : codes) {
			addReqCode(code);
		}
	}

	/** The current row's value of a field tag as text, or null when the answer has none. */
	public String getSortFieldDataToStr(byte tag) {
		return getInfoByParam("t" + tag);
	}
}
