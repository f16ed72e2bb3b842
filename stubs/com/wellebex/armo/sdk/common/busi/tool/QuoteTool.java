// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.tool;

import com.wellebex.armo.quote.CodeInfo;

public class QuoteTool {
	/**
	 * Shares in one lot: 100 on the Shanghai/Shenzhen market (10 for bonds, kind 3), 1 elsewhere
	 * (Hong Kong lots differ by stock, futures count contracts).
	 */
	public static int getDefaultHand(CodeInfo code) {
		if (code == null || code.getMarket() != 0x1000) {
			return 1;
		}
		return code.getKind() == 3 ? 10 : 100;
	}
}
