// Stand-in for the network SDK (not the vendor's code), written from the app's callers: a request
// or answer body of named fields in rows, the base of the app's packets.
package com.wellebex.armo.sdk.common.busi;

import com.wellebex.armo.sdk.interfaces.business.IBizPacket;
import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One plain encoding carries every body, request or answer (UTF-8 JSON):
 * <pre>
 * {"system":103,"function":401,
 *  "head":{"error_no":"0","error_info":""},
 *  "columns":["stock_code","stock_name"],
 *  "rows":[["600000","Bank A"],["600001","Steel B"]]}
 * </pre>
 * "head" holds single text values about the whole body (the error, display titles...). The
 * table ("columns" and "rows", every cell text) is left out when there is no data, as in an
 * error answer; getAnsDataObj() is then null. setInfoByParam writes a field of the current row
 * (the first row is made on the first write), getInfoByParam reads one: null when the column or
 * row is missing. A subclass adds named getters and setters over these.
 */
public class TablePacket implements IBizPacket {
	private int subSystemNo;
	private int functionId;
	private final Map<String, String> head = new LinkedHashMap<String, String>();
	private Table table;

	public TablePacket(int subSystemNo, int functionId) {
		this.subSystemNo = subSystemNo;
		this.functionId = functionId;
		table = new Table();
	}

	/** Reads a body that toByteArray() wrote; a null or unreadable body gives an empty packet. */
	public TablePacket(byte[] body) {
		if (body == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
			subSystemNo = json.optInt("system");
			functionId = json.optInt("function");
			JSONObject h = json.optJSONObject("head");
			if (h != null) {
				for (Iterator<String> keys = h.keys(); keys.hasNext();) {
					String key = keys.next();
					head.put(key, h.getString(key));
				}
			}
			JSONArray columns = json.optJSONArray("columns");
			if (columns != null) {
				table = new Table();
				for (int i = 0; i < columns.length(); i++) {
					table.columns.add(columns.getString(i));
				}
				JSONArray rows = json.getJSONArray("rows");
				for (int r = 0; r < rows.length(); r++) {
					JSONArray cells = rows.getJSONArray(r);
					table.appendRow();
					for (int c = 0; c < cells.length() && c < table.columns.size(); c++) {
						table.updateString(c + 1, cells.isNull(c) ? null : cells.getString(c));
					}
				}
				table.index = table.rows.isEmpty() ? -1 : 0;
				// reads see the first row, and the first nextRow() goes to it (not past it)
				table.atFirst = true;
			}
		} catch (JSONException e) {
			head.clear();
			table = null;
		}
	}

	public byte[] toByteArray() {
		try {
			JSONObject json = new JSONObject();
			json.put("system", subSystemNo);
			json.put("function", functionId);
			json.put("head", new JSONObject(head));
			if (table != null) {
				json.put("columns", new JSONArray(table.columns));
				JSONArray rows = new JSONArray();
				for (List<String> row : table.rows) {
					JSONArray cells = new JSONArray();
					for (String cell : row) {
						cells.put(cell == null ? JSONObject.NULL : cell);
					}
					rows.put(cells);
				}
				json.put("rows", rows);
			}
			return json.toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public int getSubSystemNo() {
		return subSystemNo;
	}

	public void setSubSystemNo(int subSystemNo) {
		this.subSystemNo = subSystemNo;
	}

	public int getFunctionId() {
		return functionId;
	}

	public void setFunctionId(int functionId) {
		this.functionId = functionId;
	}

	/** Writes a field of the current row, adding the column (and a first row) when missing. */
	public void setInfoByParam(String name, String value) {
		if (table == null) {
			table = new Table();
		}
		if (table.index < 0 || table.index >= table.rows.size()) {
			if (table.rows.isEmpty()) {
				table.appendRow();
			}
			table.index = 0;
		}
		int column = table.columns.indexOf(name);
		if (column < 0) {
			table.columns.add(name);
			for (List<String> row : table.rows) {
				row.add("");
			}
			column = table.columns.size() - 1;
		}
		table.rows.get(table.index).set(column, value);
	}

	/** The current row's field, or null when there is no such column or row. */
	public String getInfoByParam(String name) {
		return table == null ? null : table.get(table.columns.indexOf(name) + 1);
	}

	/** A single value about the whole body, such as "error_no". */
	public String getHeadParam(String name) {
		return head.get(name);
	}

	public void setHeadParam(String name, String value) {
		head.put(name, value);
	}

	public String getErrorInfo() {
		return head.get("error_info");
	}

	/** The table, or null when the body brought none. */
	public IDataset getAnsDataObj() {
		return table;
	}

	/** Leaves the body without a table, as an error answer is. */
	public void clearAnsData() {
		table = null;
	}

	public int getRowCount() {
		return table == null ? 0 : table.rows.size();
	}

	public int getColumnCount() {
		return table == null ? 0 : table.columns.size();
	}

	/** The name of a column, counted from 1. */
	public String getColumnName(int column) {
		return table == null || column < 1 || column > table.columns.size() ? null : table.columns.get(column - 1);
	}

	public void setIndex(int row) {
		if (table != null) {
			table.setIndex(row);
		}
	}

	/** Before the first row, so that nextRow() goes to it. */
	public void beforeFirst() {
		setIndex(-1);
	}

	/** Goes to the next row; false, staying put, when there is none. */
	public boolean nextRow() {
		if (table != null && table.atFirst) {
			table.atFirst = false;
			return table.index == 0;
		}
		if (table == null || table.index + 1 >= table.rows.size()) {
			return false;
		}
		table.index++;
		return true;
	}

	/** Goes to the row before; false, staying put, when there is none. */
	public boolean previousRow() {
		if (table == null || table.index <= 0) {
			return false;
		}
		table.index--;
		return true;
	}

	public void deleteRow(int row) {
		if (table != null && row >= 0 && row < table.rows.size()) {
			table.rows.remove(row);
			if (table.index >= table.rows.size()) {
				table.index = table.rows.size() - 1;
			}
		}
	}

	/** Adds the other packet's rows at the end, column by column name; a missing column is made. */
	public void addPacket(TablePacket other) {
		for (int r = 0; r < other.getRowCount(); r++) {
			if (table == null) {
				table = new Table();
			}
			table.appendRow();
			int row = table.index;
			for (int c = 0; c < other.table.columns.size(); c++) {
				table.index = row;
				setInfoByParam(other.table.columns.get(c), other.table.rows.get(r).get(c));
			}
		}
	}

	/** Columns by name, rows of text cells, and the current row. */
	private static class Table implements IDataset {
		final List<String> columns = new ArrayList<String>();
		final List<List<String>> rows = new ArrayList<List<String>>();
		int index = -1;
		boolean atFirst;

		public void clear() {
			rows.clear();
			index = -1;
		}

		public void appendRow() {
			List<String> row = new ArrayList<String>();
			for (int i = 0; i < columns.size(); i++) {
				row.add("");
			}
			rows.add(row);
			index = rows.size() - 1;
			atFirst = false;
		}

		public void setIndex(int row) {
			index = row;
			atFirst = false;
		}

		public void updateString(int column, String value) {
			rows.get(index).set(column - 1, value);
		}

		String get(int column) {
			if (index < 0 || rows.isEmpty() || column < 1 || column > columns.size()) {
				return null;
			}
			// the app reads a one-row answer at index 0 or 1: an index past the end reads the last row
			return rows.get(Math.min(index, rows.size() - 1)).get(column - 1);
		}
	}
}
