// Stand-in for the network SDK (not the vendor's code), written from the app's callers: a code
// with its name.
package com.wellebex.armo.quote;

public class StockInfo extends CodeInfo {
	private static final long serialVersionUID = 1L;

	private String stockName = "";

	public StockInfo() {
	}

	public StockInfo(String code, int codeType) {
		super(code, codeType);
	}

	public String getStockCode() {
		return getCode();
	}

	public void setStockCode(String code) {
		setCode(code);
	}

	public void setStockType(short type) {
		setCodeType(type);
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String name) {
		stockName = name;
	}
}
