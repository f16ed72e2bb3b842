// Stand-in for the network SDK (not the vendor's code), written from the app's callers: codes as
// the text that a quote subscription carries ("codeType-code", joined by commas).
package com.wellebex.armo.quote.util;

import com.wellebex.armo.quote.CodeInfo;

import java.util.Arrays;
import java.util.List;

public class MarketCovertUtils {
	public static String codeInfoToStr(CodeInfo code) {
		return code == null ? "" : code.getCodeType() + "-" + code.getCode();
	}

	public static String codeInfosToStr(CodeInfo[] codes) {
		return codes == null ? "" : codeInfosToStr(Arrays.asList(codes));
	}

	public static String codeInfosToStr(List<CodeInfo> codes) {
		StringBuilder text = new StringBuilder();
		if (codes != null) {
			for (CodeInfo code : codes) {
				if (code != null) {
					text.append(text.length() > 0 ? "," : "").append(codeInfoToStr(code));
				}
			}
		}
		return text.toString();
	}
}
