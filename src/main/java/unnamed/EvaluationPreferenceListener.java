/*
 * Opens the feedback web page from the settings screen, taking its address from the config value
 * web_evaluation_url.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

/**
 * 系统 用户评价监听器
 */
public class EvaluationPreferenceListener implements Preference.OnPreferenceClickListener {

	final UserSetActivity activity;

	public EvaluationPreferenceListener(UserSetActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击后进入评价反馈网页
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent();
		String evaluationUrl = WinnerApplication.getInstance().getConfigService().getValue("web_evaluation_url");
		// With no configured address a toast is shown and no page opens; the click is consumed
		// either way, since true is returned.
		if (evaluationUrl != null) {
			intent.putExtra("key_url", evaluationUrl);
			intent.putExtra("activity_title_key", "评价反馈");
			ActivityLauncher.openPageWithIntent(activity, "1-90", intent);
		} else {
			LicenseUtil.showToast("评价反馈地址未配置！");
		}
		return true;
	}
}
