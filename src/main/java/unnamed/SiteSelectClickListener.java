/*
 * Serves two screens. Built with the settings activity, it answers the site preference by opening
 * the site page. Built with the site selection activity, it handles the mark and confirm buttons
 * there. Confirming saves the chosen site at the front of the stored site_current list, locks the
 * site cache and restarts. The mark button records the previous mark id before applying the page's
 * mark id.
 */
package unnamed;

import android.preference.Preference;
import android.view.View;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;
import com.wellebex.winner.application.hsactivity.sites.SiteSelectActivity;

public class SiteSelectClickListener implements View.OnClickListener, Preference.OnPreferenceClickListener {

	final SiteSelectActivity activity;

	public SiteSelectClickListener(SiteSelectActivity activity) {
		this.activity = activity;
	}

	/**
	 * Set only by the settings constructor, which leaves activity null; only onPreferenceClick
	 * reads it.
	 */
	UserSetActivity settings;

	public SiteSelectClickListener(UserSetActivity settings) {
		this.activity = null;
		this.settings = settings;
	}

	// The site entry of the settings page opens the site selection page.
	@Override
	public boolean onPreferenceClick(Preference preference) {
		ActivityLauncher.openPage(settings, "1-1");
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == SiteSelectActivity.getMarkButton(activity).getId()) {

			SiteSelectActivity.setPreviousMarkId(activity, DtkConfig.getInstance().getMarkId());
			SiteSelectActivity.clearMarkSelection(activity);
			DtkConfig.getInstance().setMarkId(SiteSelectActivity.getMarkId(activity));

		} else if (v.getId() == SiteSelectActivity.getConfirmButton(activity).getId()) {

			// 验证用户是否做了设置
			if (SiteSelectActivity.getSelectedSite(activity) == null) {
				Toast.makeText(activity, "请选择一个地址.", Toast.LENGTH_SHORT).show();
			} else {
				// When the cache is disabled the choice is not saved; the user is told to restart
				// and the page closes.
				if (ParamCacheManager.getInstance().isDisabled()) {
					activity.showMessage("站点更新，请重启后修改");
					activity.finish();
				} else {
					// 把选中的站点移到列表首位
					String moiveBefore = WinnerApplication.getInstance().getPreferences()
							.getValue("site_current");
					// Example: site_current "a,b,c" with b selected builds "b,a,c,", and the
					// trailing comma is cut before saving. Every copy of the selected site is
					// dropped from the rest of the list, and a site not in the list is simply put
					// in front.
					String[] siteArr = moiveBefore.split(",");
					String moveAfter = SiteSelectActivity.getSelectedSite(activity) + ",";
					for (int i = 0; i < siteArr.length; i++) {
						if (!SiteSelectActivity.getSelectedSite(activity).equals(siteArr[i])) {
							moveAfter = moveAfter + siteArr[i] + ",";
						}
					}

					SiteSelectActivity.setSiteChanged(true);
					ParamCacheManager.getInstance().lockSite();
					WinnerApplication.getInstance().getPreferences()
							.saveValue("site_current", moveAfter.substring(0, moveAfter.length() - 1));
					SiteSelectActivity.restartAfterSave(activity);
				}
			}
		}
	}
}
