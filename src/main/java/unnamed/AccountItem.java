package unnamed;

import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

/**
 * A login safety type of the login screen: its label and its code ("1" verification code, "2"
 * communication password, "3" dynamic password).
 */
public class AccountItem {

	final LoginActivity activity;
	private final String name;
	private final String type;

	public AccountItem(LoginActivity activity, String name, String type) {
		this.activity = activity;
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getItemValue() {
		return type;
	}

	@Override
	public String toString() {
		return name;
	}
}
