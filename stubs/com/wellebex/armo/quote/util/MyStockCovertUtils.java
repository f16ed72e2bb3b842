// Stand-in for the network SDK (not the vendor's code), written from the app's callers: my stocks
// as the text that the my-stock upload carries, in the form the app keeps them
// ("codeType-code", joined by commas).
package com.wellebex.armo.quote.util;

import com.wellebex.armo.quote.CodeInfo;

import java.util.List;

public class MyStockCovertUtils {
	public static String getMyStockCodeStrs(List<CodeInfo> codes) {
		return MarketCovertUtils.codeInfosToStr(codes);
	}
}
