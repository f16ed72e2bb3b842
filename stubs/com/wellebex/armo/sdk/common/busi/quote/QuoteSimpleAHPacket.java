// Stand-in for the network SDK (not the vendor's code), written from the app's callers: pairs of
// shares that a company lists both as A shares and in Hong Kong (function 5005). Request head:
// "begin" and "count". Answer: a row per pair with "code_a", "type_a", "name_a", "price_a" and
// the same with "_h"; prices are integers in units of 1 / the type's price unit.
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

public class QuoteSimpleAHPacket extends QuotePacket {
	public static final int FUNCTION_ID = 5005;

	public QuoteSimpleAHPacket() {
		super(FUNCTION_ID);
	}

	public QuoteSimpleAHPacket(byte[] body) {
		super(body);
	}

	public void setBegin(short begin) {
		setHeadParam("begin", String.valueOf(begin));
	}

	public void setCount(short count) {
		setHeadParam("count", String.valueOf(count));
	}

	public CodeInfo getCodeInfoA() {
		return new CodeInfo(field("code_a"), intField("type_a"));
	}

	public CodeInfo getCodeInfoH() {
		return new CodeInfo(field("code_h"), intField("type_h"));
	}

	public String getCodeNameA() {
		return field("name_a");
	}

	public String getCodeNameH() {
		return field("name_h");
	}

	public float getNewPriceA() {
		return floatField("price_a");
	}

	public float getNewPriceH() {
		return floatField("price_h");
	}
}
