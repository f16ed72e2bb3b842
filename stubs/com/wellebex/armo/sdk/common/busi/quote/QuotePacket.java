// Stand-in for the network SDK (not the vendor's code), written from the app's callers: the base of
// the quote packets (subsystem 109).
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Quote bodies use the TablePacket encoding. A packet about several codes has one row per code
 * ("code", "code_type" and its values); a series about one code (trend points, ticks, K-line bars)
 * has one row per item and the code, with the values about the whole code, in the head. A request
 * names its code(s) the same way, and its parameters in the head. field() reads a head value
 * first, then the current row.
 */
public class QuotePacket extends TablePacket {
	public static final int SUBSYSTEM = 109;

	/** The current row, as setIndex/nextRow/previousRow leave it. */
	private int cursor;

	protected QuotePacket(int functionId) {
		super(SUBSYSTEM, functionId);
		cursor = -1;
	}

	protected QuotePacket(byte[] body) {
		super(body);
		cursor = getRowCount() > 0 ? 0 : -1;
		super.setIndex(cursor);
	}

	@Override
	public void setIndex(int row) {
		super.setIndex(row);
		cursor = row;
	}

	@Override
	public boolean nextRow() {
		boolean moved = super.nextRow();
		if (moved) {
			cursor++;
		}
		return moved;
	}

	@Override
	public boolean previousRow() {
		boolean moved = super.previousRow();
		if (moved) {
			cursor--;
		}
		return moved;
	}

	/** The current row (-1 before the first). */
	protected int getIndex() {
		return cursor;
	}

	/** True when a row follows the current one. */
	public boolean hasNext() {
		return cursor + 1 < getRowCount();
	}

	/** Goes to the next row. */
	public void next() {
		nextRow();
	}

	/** Steps back one row, so that the next next() reads the current one again. */
	public void setPreviousIndex() {
		setIndex(cursor - 1);
	}

	/** Asks about one code (a single-code request). */
	public void setReqCodeInfo(CodeInfo code) {
		setHeadParam("code", code.getCode());
		setHeadParam("code_type", String.valueOf(code.getCodeType()));
	}

	/** Asks about one more code (a row per code). */
	protected void addReqCode(CodeInfo code) {
		if (getRowCount() > 0) {
			getAnsDataObj().appendRow();
		}
		setInfoByParam("code", code.getCode());
		setInfoByParam("code_type", String.valueOf(code.getCodeType()));
	}

	/**
	 * Makes the answer about code current: true when the answer holds it (its row becomes the
	 * current one; for a series, when the series is about it).
	 */
	public boolean setAnsCodeInfo(CodeInfo code) {
		if (code == null || getAnsDataObj() == null) {
			return false;
		}
		if (getHeadParam("code") != null) {
			return code.getCode().equals(getHeadParam("code")) && String.valueOf(code.getCodeType()).equals(getHeadParam("code_type"));
		}
		for (int i = 0; i < getRowCount(); i++) {
			setIndex(i);
			if (code.getCode().equals(getInfoByParam("code")) && String.valueOf(code.getCodeType()).equals(getInfoByParam("code_type"))) {
				return true;
			}
		}
		return false;
	}

	/** The code the answer (or its current row) is about. */
	public CodeInfo getCodeInfo() {
		String type = field("code_type");
		return new CodeInfo(field("code"), type == null || type.isEmpty() ? 0 : Integer.parseInt(type));
	}

	public CodeInfo getAnsInfo() {
		return getCodeInfo();
	}

	/** Rows in the answer: codes, or items of a series. */
	public int getDataSize() {
		return getRowCount();
	}

	/** A head value, else the current row's value, else null. */
	protected String field(String name) {
		String value = getHeadParam(name);
		return value != null ? value : getInfoByParam(name);
	}

	protected float floatField(String name) {
		return (float) doubleField(name);
	}

	protected double doubleField(String name) {
		String value = field(name);
		if (value == null || value.isEmpty()) {
			return 0;
		}
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	protected long longField(String name) {
		return Math.round(doubleField(name));
	}

	protected int intField(String name) {
		return (int) longField(name);
	}

	/** A price formatted with the decimals of the answer's code. */
	protected String priceText(float price) {
		return QuoteSimpleInitPacket.getDecimalFormat(getCodeInfo()).format(price);
	}
}
