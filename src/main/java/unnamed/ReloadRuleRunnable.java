/*
 * Because && stops at the first true result, checkDefaultError runs only when both earlier checks
 * return false.
 */
package unnamed;

/**
 * 强制风险测评模式：在界面线程上依次检查未测评、测评过期与缺省等级，最多提示一项
 */
public class ReloadRuleRunnable implements Runnable {
	final FundRiskChecker checker;

	public ReloadRuleRunnable(FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void run() {
		if (!checker.checkNeverDone() && !checker.checkOutTime()) {
			checker.checkDefaultError();
		}
	}
}
