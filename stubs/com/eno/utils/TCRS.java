// Stand-in for the push-message client library (not the vendor's code), written from the app's
// callers: a record set (rows of text fields) read with a cursor.
package com.eno.utils;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class TCRS {
	/** A column: its name, type (every value is text, TEXT) and description. */
	public static class Field {
		public static final int TEXT = 'S';
		public final String fieldName;
		public final int fieldType = TEXT;
		public final String FieldDesc;

		Field(String fieldName, String fieldDesc) {
			this.fieldName = fieldName;
			this.FieldDesc = fieldDesc;
		}
	}

	private final TablePacket table;
	private int row;

	/** The packet's table; a column's description is the packet's head value "title.NAME", if any. */
	public TCRS(TablePacket table) {
		this.table = table;
		table.setIndex(0);
	}

	public int getRecords() {
		return table.getRowCount();
	}

	public int getFields() {
		return table.getColumnCount();
	}

	/** The column numbered from 0. */
	public Field getField(int column) {
		String name = table.getColumnName(column + 1);
		String desc = table.getHeadParam("title." + name);
		return new Field(name, desc == null ? "" : desc);
	}

	public void moveFirst() {
		row = 0;
		table.setIndex(row);
	}

	public void moveNext() {
		row++;
		table.setIndex(row);
	}

	/** True past the last record. */
	public boolean IsEof() {
		return row >= table.getRowCount();
	}

	/** The current record's value in the column numbered from 0; "" past the last record. */
	public String toString(int column) {
		String value = table.getInfoByParam(table.getColumnName(column + 1));
		return value == null ? "" : value;
	}
}
