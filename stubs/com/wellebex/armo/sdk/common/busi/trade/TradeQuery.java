// Stand-in for the network SDK (not the vendor's code), written from the app's callers: a trade
// query by subsystem and function number, whose answer rows the trade pages list.
package com.wellebex.armo.sdk.common.busi.trade;

import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;

/**
 * How to show an answer comes with it, in its head: "title.NAME" and "short_title.NAME" name the
 * column NAME (the short title falls back to the title); "list_columns" and "detail_columns" are
 * comma lists of the column names that a list row and a detail page show, in order. Column
 * numbers count from 1, as in IDataset.
 */
public class TradeQuery extends TradePacket {
	public TradeQuery(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public TradeQuery(byte[] body) {
		super(body);
	}

	public IDataset getDataset() {
		return getAnsDataObj();
	}

	public String getTitle(int column) {
		return getHeadParam("title." + getColumnName(column));
	}

	public String getShortTitle(int column) {
		String title = getHeadParam("short_title." + getColumnName(column));
		return title != null ? title : getTitle(column);
	}

	/** The columns a list row shows, or null when the answer does not say. */
	public int[] getListIndexs() {
		return columnNumbers(getHeadParam("list_columns"));
	}

	/** The columns a detail page shows, or null when the answer does not say. */
	public int[] getDetailindexs() {
		return columnNumbers(getHeadParam("detail_columns"));
	}

	/** The current row's value in a column, or null. */
	public String getTradeContent(int column) {
		String name = getColumnName(column);
		return name == null ? null : getInfoByParam(name);
	}

	public String getCode() {
		return getInfoByParam("stock_code");
	}

	private int[] columnNumbers(String names) {
		if (names == null) {
			return null;
		}
		String[] list = names.length() == 0 ? new String[0] : names.split(",");
		int[] numbers = new int[list.length];
		for (int i = 0; i < list.length; i++) {
			for (int c = 1; c <= getColumnCount(); c++) {
				if (list[i].trim().equals(getColumnName(c))) {
					numbers[i] = c;
				}
			}
		}
		return numbers;
	}
}
