package unnamed;

/**
 * One row of the account switching list: an account and its trade type, and whether it is logged
 * in now. The third field of the account history ("account,type,clientName") is passed back to the
 * login page as the account type.
 */
public class AccountEntry {

	private final String account;
	private final String tradeType;
	private final String typeName;
	private boolean loggedIn;
	private String clientName;

	public AccountEntry(String account, String tradeType, String typeName, boolean loggedIn) {
		this.account = account;
		this.tradeType = tradeType;
		this.typeName = typeName;
		this.loggedIn = loggedIn;
	}

	public String getAccount() {
		return account;
	}

	public String getTradeType() {
		return tradeType;
	}

	public String getAccountType() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	@Override
	public String toString() {
		return typeName + "  " + account + (loggedIn ? "  (已登录)" : "");
	}
}
