/*
 * Plain holder of one bank account's fields, filled through setters; the three password-type
 * getters all read the one passwordRequire string through getMode.
 */
package unnamed;

/**
 * 银行账户信息。passwordRequire 为柜台返回的密码要求（showpassword）：每位一个方式，
 * 第一位银行转证券，第二位证券转银行，第三位查询银行余额；只有一位时三者相同。
 * 方式：1 资金密码，2 银行密码，3 两者都要，4 都不要。
 */
public class BankAccountInfo {
	private String bankName;
	private String moneyType;
	private String bankNo;
	private String bankAccount;
	private String fundAccount;
	private String passwordRequire;

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getFundAccount() {
		return fundAccount;
	}

	public void setFundAccount(String fundAccount) {
		this.fundAccount = fundAccount;
	}

	public void setPasswordRequire(String passwordRequire) {
		this.passwordRequire = passwordRequire;
	}

	/**
	 * The label AccountInfo.getSeatNos lists for the bank spinner: the bank's name.
	 */
	public String getSeatNo() {
		return bankName;
	}

	/**
	 * Returns the digit at index, or the first character's digit when the string is shorter; "2"
	 * gives 2 for all three getters, and "13" gives 1, 3, then 1. A null, blank or non-digit value
	 * gives 0.
	 */
	private int getMode(int index) {
		if (passwordRequire == null || passwordRequire.trim().length() == 0) {
			return 0;
		}
		// Trimming keeps leading spaces from shifting the positions.
		String s = passwordRequire.trim();
		char c = s.charAt(index < s.length() ? index : 0);
		return Character.isDigit(c) ? c - '0' : 0;
	}

	/**
	 * 银行转证券的密码方式
	 */
	public int getInPasswordType() {
		return getMode(0);
	}

	/**
	 * 证券转银行的密码方式
	 */
	public int getOutPasswordType() {
		return getMode(1);
	}

	/**
	 * 查询银行余额的密码方式
	 */
	public int getPasswordMode() {
		return getMode(2);
	}
}
