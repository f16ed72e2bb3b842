// Stand-in for the network SDK (not the vendor's code), written from the app's callers: a security
// code and its code type.
package com.wellebex.armo.quote;

import java.io.Serializable;

/**
 * A code type is 0xMBKK: M the market (0x1000 Shanghai/Shenzhen, 0x2000 Hong Kong, 0x4000 futures,
 * 0x5000 foreign exchange, 0x8000 foreign indices, 0xa000 blocks), B the bourse within it and KK
 * the kind (0 for an index). In text a code is "codeType-code", as the app stores it.
 */
public class CodeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code = "";
	private int codeType;

	public CodeInfo() {
	}

	public CodeInfo(String code, int codeType) {
		this.code = code;
		this.codeType = codeType;
	}

	/** Reads "codeType-code"; text without a type is a code of type 0. */
	public CodeInfo(String text) {
		int dash = text.indexOf('-');
		if (dash > 0) {
			try {
				codeType = Integer.parseInt(text.substring(0, dash).trim());
				code = text.substring(dash + 1).trim();
				return;
			} catch (NumberFormatException e) {
				// a code that holds a dash
			}
		}
		code = text.trim();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getCodeType() {
		return codeType;
	}

	public void setCodeType(short codeType) {
		this.codeType = codeType & 0xFFFF;
	}

	/** The market, e.g. 0x1000. */
	public int getMarket() {
		return codeType & 0xF000;
	}

	/** The kind within the bourse, e.g. 1 for A shares, 0 for an index. */
	public int getKind() {
		return codeType & 0xFF;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof CodeInfo && codeType == ((CodeInfo) other).codeType
				&& String.valueOf(code).equals(String.valueOf(((CodeInfo) other).code));
	}

	@Override
	public int hashCode() {
		return String.valueOf(code).hashCode() * 31 + codeType;
	}
}
