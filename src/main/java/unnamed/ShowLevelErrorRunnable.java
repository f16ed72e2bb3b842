package unnamed;

import android.app.AlertDialog;

/**
 * 在界面线程上显示风险等级无效的提示
 */
public class ShowLevelErrorRunnable implements Runnable {
	final FundRiskChecker checker;
	final AlertDialog.Builder builder;

	public ShowLevelErrorRunnable(FundRiskChecker checker, AlertDialog.Builder builder) {
		this.checker = checker;
		this.builder = builder;
	}

	@Override
	public void run() {
		builder.show();
	}
}
