// Stand-in for the network SDK (not the vendor's code), written from the app's callers: the table
// of a packet. Rows count from 0, columns from 1.
package com.wellebex.armo.t2sdk.interfaces.share.dataset;

public interface IDataset {
	/** Removes every row; the columns stay. */
	void clear();

	/** Adds an empty row and makes it the current one. */
	void appendRow();

	void setIndex(int row);

	/** Writes the current row's column (from 1). */
	void updateString(int column, String value);
}
