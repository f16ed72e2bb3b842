// Stand-in for the network SDK (not the vendor's code), written from the app's callers: the parts
// of a code type (see CodeInfo).
package com.wellebex.armo.quote.util;

public class MarketTypeUtils {
	/** The market: 0x1101 gives 0x1000. */
	public static int MakeMarket(int codeType) {
		return codeType & 0xF000;
	}

	/** The kind within the bourse: 0x1101 gives 1, an index gives 0. */
	public static int MakeSubMarket(int codeType) {
		return codeType & 0x00FF;
	}

	/** The code type with the market and bourse and without the upper bits of the kind. */
	public static int MakeBourseMarket(int codeType) {
		return codeType & 0xFF0F;
	}
}
