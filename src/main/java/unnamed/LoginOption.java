package unnamed;

import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

/**
 * One login option of the settings: a broker branch and the account type it logs in with, written
 * as "branchNo,accountType".
 */
public class LoginOption {

	final LoginActivity activity;
	public String branchNo = "";
	public String accountType = "";

	public LoginOption(LoginActivity activity) {
		this.activity = activity;
	}

	public void parse(String option) {
		if (option == null) {
			return;
		}
		String[] fields = option.split(",");
		branchNo = fields[0].trim();
		if (fields.length > 1) {
			accountType = fields[1].trim();
		}
	}
}
