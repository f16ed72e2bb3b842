// Stand-in for the network SDK (not the vendor's code), written from the app's callers: the ticks
// (trades) of one code, read row by row.
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

public interface QuoteTickInterface {
	boolean setAnsCodeInfo(CodeInfo code);

	int getDataSize();

	boolean hasNext();

	void next();

	void setPreviousIndex();

	/** Minute of the trade after midnight. */
	int getMinutes();

	float getPrice();

	/** Shares (contracts) traded. */
	long getVolume();

	/** The bid when the trade was made. */
	float getBuyPrice();

	/** The ask when the trade was made. */
	float getSellPrice();
}
