/*
 * Runs the settings screen, built from the set_main preference XML under a custom title bar.
 * onCreate joins ActivityStack, reads the saved text scale and current site name, fills the
 * font-size field and wires a listener to each preference. It removes rows whose feature is
 * absent: evaluation when no URL is set, recommend without function 1-28, message service without
 * 1-22. Help, about, notice, message-service and recommend clicks come back to onPreferenceClick.
 * The other rows use dedicated listener classes that call back through public methods and static
 * accessors. onCreateDialog builds the reset confirmation (id 2) and the system text-size dialog
 * (id 3). onResume refreshes the site, upgrade and registration labels, and onDestroy applies
 * textScale and leaves ActivityStack.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.ActivityLauncher;
import unnamed.ActivityStack;
import unnamed.FontSizeDialogButtonListener;
import unnamed.FontSizeMaxClickListener;
import unnamed.FontSizeMidClickListener;
import unnamed.FontSizeMinClickListener;
import unnamed.FontSizePreferenceChangeListener;
import unnamed.FontSizeSeekBarListener;
import unnamed.FunctionInfo;
import unnamed.InfoContentPopup;
import unnamed.MenuEntry;
import unnamed.NetworkGateway;
import unnamed.PageContextProvider;
import unnamed.PageRegistry;
import unnamed.PreferenceStore;
import unnamed.ResetDataClickListener;
import unnamed.ResetDataDialogListener;
import unnamed.ResetSuccessListener;
import unnamed.SettingsStore;
import unnamed.ParamCacheManager;
import unnamed.SiteSelectClickListener;
import unnamed.LicenseUtil;
import unnamed.SystemTextSizeClickListener;
import unnamed.TrafficQueryPreferenceListener;
import unnamed.TrafficResetPreferenceListener;
import unnamed.UpdateClickListener;
import unnamed.UpgradeForceListener;
import unnamed.CloseDialogListener;
import unnamed.UpgradeConfirmListener;
import unnamed.EvaluationPreferenceListener;
import unnamed.UserSetClickListener;

public class UserSetActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener, PageContextProvider {

	protected TextView titleText;
	protected ImageButton homeButton;
	protected ImageButton searchButton;
	/**
	 * Public so outside code can attach a keyboard; a configuration change dismisses it and drops
	 * the reference.
	 */
	public MySoftKeyBoard softKeyBoard;
	protected MySoftKeyBoard backupSoftKeyBoard;

	private String activityId;
	private Preference systemTextSizePref;// 系统字体调节
	private Preference resetDataPref = null; // 重置
	private DoubleTextViewPreference updatePref = null; // 升级
	private Preference resetFluxPref = null; // 清空流量
	private Preference queryFluxPref = null; // 查询流量

	/**
	 * Set in onCreateDialog to the seek bar's starting index, which can fall outside 0 to 10 if
	 * textScale lies outside the dialog's range.
	 */
	public int selectedTextSizeIndex;
	/**
	 * Zero means no scale; onDestroy writes the value into the display metrics only when it is
	 * nonzero.
	 */
	private float textScale = 0;
	private int confirmResetDialogId = 2;

	/**
	 * Set in onCreate only when a network address exists, and shown in angle brackets by onResume.
	 */
	private String currentSiteName; // 当前选择的站点名称
	private View.OnClickListener clickListener = new UserSetClickListener(this);

	public static float setTextScale(UserSetActivity activity, float textScale) {
		activity.textScale = textScale;
		return textScale;
	}

	public static int getConfirmResetDialogId(UserSetActivity activity) {
		return activity.confirmResetDialogId;
	}

	public static float getTextScale(UserSetActivity activity) {
		return activity.textScale;
	}

	/**
	 * Multiplies by ten, rounds to an int and divides back, for example 1.26 becomes 12.6, then
	 * 13, then 1.3, and 1.24 becomes 1.2.
	 */
	public float roundToOneDecimal(float val) {
		return Math.round(val * 10.0f) / 10.0f;
	}

	@Override
	public MenuEntry getPageInfo() {
		return PageRegistry.getInstance().getEntry(activityId);
	}

	// 记录不存在时插入，否则更新
	private void saveVersionRecord(PreferenceStore preferenceStore, String prefrenceTableName, String fieldType, int objectId, String versionVal,
			String lastNotifyTime, String expiredTime) {
		if (preferenceStore.queryGroupParam(prefrenceTableName, objectId, versionVal) == null) {
			preferenceStore.insertGroupParam(prefrenceTableName, objectId, fieldType, versionVal, lastNotifyTime, expiredTime);
		} else {
			preferenceStore.updateGroupParam(prefrenceTableName, objectId, fieldType, versionVal, lastNotifyTime, expiredTime);
		}
	}

	/**
	 * 升级提示框
	 */
	public void showUpgradeDialog() {
		// If the current version compares at or above the force version, the dialog offers an
		// optional upgrade when the suggested version is newer, otherwise a toast says the app is
		// current. Below the force version, network connections are ended and the only button is
		// the upgrade.
		WinnerApplication app = (WinnerApplication) getApplication();
		String upgradeSugVer = app.getConfigService().getValue("c_update_sug_ver");

		AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("版本升级");

		builder.setMessage("有版本更新");
		// Not cancelable, so back cannot dismiss it; in the forced branch the upgrade button is
		// the only way out.
		builder.setCancelable(false);

		if (LicenseUtil.compareVersions("5.3.4.13", app.getConfigService().getValue("c_update_force_ver")) >= 0) {
			if (LicenseUtil.compareVersions("5.3.4.13", upgradeSugVer) < 0) {
				builder.setPositiveButton("升级版本", new UpgradeConfirmListener(this));
				builder.setNegativeButton("继续使用", new CloseDialogListener(this));
				builder.show();
			} else {
				Toast.makeText(getApplicationContext(), "已是最新版本.", Toast.LENGTH_LONG).show();
			}
		} else {
			NetworkGateway.terminateAll();

			builder.setNegativeButton("升级版本", new UpgradeForceListener(this));
			builder.show();
		}
	}

	/**
	 * 清除数据
	 */
	public void resetData() {

		// Order matters: the site cache is locked before settings, history, preferences and config
		// are wiped. The config is reloaded, the font size is put back to 18 and two version
		// records are rewritten. A non-cancelable notice then sends OK to ResetSuccessListener.
		ParamCacheManager.getInstance().lockSite();
		SettingsStore.getInstance().clearAll();
		WinnerApplication application = (WinnerApplication) getApplication();
		application.getPreferences().clearHistory();
		application.getPreferences().clearPreferences();
		// 重置配置文件
		application.getConfigService().clearAll();
		// Reinitializing right after clearing gives later getValue calls fresh values instead of
		// an empty store.
		application.getConfigService().initialize();

		// 清除字体设置
		resetTextSizePreference();

		PreferenceStore preferenceStore = PreferenceStore.getInstance(getApplicationContext());

		String emptyStr = "";
		// Records for objects 3 and 4 are written with empty strings and an expired time of "0",
		// inserted or updated as needed.
		saveVersionRecord(preferenceStore, "version", emptyStr, 3, emptyStr, emptyStr, "0");
		saveVersionRecord(preferenceStore, "version", emptyStr, 4, emptyStr, emptyStr, "0");

		// 显示结果提示
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.confirm_title).setMessage("重置成功，需要重启系统！");
		builder.setPositiveButton(android.R.string.ok, new ResetSuccessListener(this));
		builder.setCancelable(false);
		builder.create().show();
	}

	/**
	 * App type "stock" takes its title from desktop "1-20", "future" from "2-3", and any other
	 * type keeps "设置".
	 */
	public CharSequence getPageTitle() {
		String activeCategoryId = WinnerApplication.getInstance().getManager().getAppType();
		String title = "设置";

		if (activeCategoryId.equals("stock")) {
			FunctionInfo info = (FunctionInfo) WinnerApplication.getInstance().getManager().getDesktops().get("1-20");
			title = info.getTitle();
		} else if (activeCategoryId.equals("future")) {
			FunctionInfo info = (FunctionInfo) WinnerApplication.getInstance().getManager().getDesktops().get("2-3");
			title = info.getTitle();
		}

		return title;
	}

	/**
	 * Dismisses at most one keyboard per call, the primary one first when it is showing.
	 */
	protected void hideSoftKeyBoards() {
		if (this.softKeyBoard != null && this.softKeyBoard.isPopupShowing()) {
			this.softKeyBoard.dismiss();
		} else if (this.backupSoftKeyBoard != null && this.backupSoftKeyBoard.isPopupShowing()) {
			this.backupSoftKeyBoard.dismiss();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The primary keyboard is dismissed and dropped, while the backup one is dismissed but
		// kept for reuse.
		if (this.softKeyBoard != null) {
			this.softKeyBoard.dismiss();
			this.softKeyBoard = null;
		}
		if (this.backupSoftKeyBoard != null) {
			this.backupSoftKeyBoard.dismiss();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before content is set, so this precedes
		// super.onCreate and addPreferencesFromResource; the title layout itself is attached later
		// by setFeatureInt.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		this.activityId = intent.getStringExtra("activity_id");
		ActivityStack.getInstance().add(this);
		ActivityStack.getInstance().cleanUp();
		// Rounded to one decimal so it lines up with the 0.1 steps of the text-size seek bar.
		this.textScale = roundToOneDecimal(WinnerApplication.getInstance().getPreferences().getTextSize());

		String netAddr = NetworkGateway.getCurrentNetAddr();
		if (netAddr != null) {
			// Takes the first comma-separated address and its last colon-separated part, so
			// "x:80:SiteA,y:80:SiteB" gives "SiteA"; an entry with no colon is used whole.
			String[] addrs = netAddr.split(",");
			String[] parts = addrs[0].split(":");
			this.currentSiteName = parts[parts.length - 1];
		}

		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.winner_title);
		this.addPreferencesFromResource(R.layout.set_main);
		WinnerApplication application = (WinnerApplication) this.getApplication();
		String aboutStr = application.getConfigService().getValue("about");
		if (aboutStr == null) {
			aboutStr = "请退出程序，重新进入！";
		}

		aboutStr = aboutStr.replace("#developversion;", "1.0.1.1");
		aboutStr = aboutStr.replaceAll("<br/>", "\n");

		final EditTextPreference fontSizePref = (EditTextPreference) this.findPreference("pref_content_text_size_key");
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(UserSetActivity.this);
		// Falls back to "18" when nothing is saved, the same value resetTextSizePreference writes.
		String fontinfo = sharedPreferences.getString("pref_content_text_size_key", "18");

		// A negative static size means it has not been loaded yet; otherwise the in-memory value
		// wins over the stored string, and a non-numeric stored string makes parseInt throw.
		if (InfoContentPopup.textSize < 0)
			InfoContentPopup.textSize = Integer.parseInt(fontinfo);

		fontSizePref.setText(InfoContentPopup.textSize + "");

		fontSizePref.setOnPreferenceChangeListener(new FontSizePreferenceChangeListener(this));

		// 系统字体大小
		systemTextSizePref = this.findPreference("pref_system_text_size_key");
		systemTextSizePref.setOnPreferenceClickListener(new SystemTextSizeClickListener(this));

		// 重置数据
		resetDataPref = this.findPreference("pref_reset_data_key");
		if (resetDataPref != null) {
			resetDataPref.setOnPreferenceClickListener(new ResetDataClickListener(this));
		}

		// 更换站点选择监听器
		Preference sitePref = this.findPreference("pref_site_select");
		if (sitePref != null) {
			sitePref.setOnPreferenceClickListener(new SiteSelectClickListener(this));
		}
		// 清空流量
		resetFluxPref = this.findPreference("pref_reset_flux_key");
		if (resetFluxPref != null) {
			resetFluxPref.setOnPreferenceClickListener(new TrafficResetPreferenceListener(this));
		}

		// 查询流量
		queryFluxPref = this.findPreference("pref_query_flux_key");
		if (queryFluxPref != null) {
			queryFluxPref.setOnPreferenceClickListener(new TrafficQueryPreferenceListener(this));
		}
		// 版本更新
		updatePref = (DoubleTextViewPreference) this.findPreference("pref_update_key");
		if (updatePref != null) {
			updatePref.setOnPreferenceClickListener(new UpdateClickListener(this));
		}
		// 用户评价
		String evaluationUrl = WinnerApplication.getInstance().getConfigService().getValue("web_evaluation_url");
		// The evaluation row is removed when the URL is null or only whitespace, and wired
		// otherwise.
		if ((evaluationUrl == null) || (evaluationUrl.trim().length() <= 0)) {
			Preference evaluationPref = this.findPreference("pref_evaluation_key");
			PreferenceGroup otherGroup = (PreferenceGroup) this.findPreference("pref_other_key");
			otherGroup.removePreference(evaluationPref);
		} else {
			Preference evaluationPref = this.findPreference("pref_evaluation_key");
			evaluationPref.setOnPreferenceClickListener(new EvaluationPreferenceListener(this));
		}

		// 帮助
		Preference helpPref = this.findPreference(this.getResources().getString(R.string.pref_help_key));
		if (helpPref != null) {
			// Help, about, recommend, notice and message-service rows share this activity as their
			// click listener, which tells them apart by key in onPreferenceClick.
			helpPref.setOnPreferenceClickListener(this);
		}

		// 关于
		Preference aboutPref = this.findPreference("about");
		if (aboutPref != null) {
			aboutPref.setOnPreferenceClickListener(this);
		}

		// 好友推荐
		Preference recommendPref = this.findPreference("pref_recommend_key");
		if (recommendPref != null) {
			// The recommend row stays only when the manager has function "1-28"; otherwise it is
			// removed from the other group.
			if (WinnerApplication.getInstance().getManager().containsFunction("1-28")) {
				recommendPref.setOnPreferenceClickListener(this);
			} else {
				PreferenceGroup otherGroup = (PreferenceGroup) this.findPreference("pref_other_key");
				otherGroup.removePreference(recommendPref);
			}
		}

		// 通知开关
		CheckBoxPreference noticePref = (CheckBoxPreference) this.findPreference("pref_common_notice_key");
		noticePref.setOnPreferenceClickListener(this);
		// Shows the stored switch state on the checkbox.
		this.updateCheckBox("is_common_notice_switch_open", noticePref);

		// 消息推送服务
		CheckBoxPreference messageServicePref = (CheckBoxPreference) this.findPreference("disable_message_service");
		// The message-service row stays only with function "1-22"; otherwise it is removed from
		// the system settings group.
		if (WinnerApplication.getInstance().getManager().containsFunction("1-22")) {
			messageServicePref.setOnPreferenceClickListener(this);
			this.updateCheckBox("disable_message_service", messageServicePref);
		} else {

			PreferenceGroup systemGroup = (PreferenceGroup) this.findPreference("category_system_setting");
			systemGroup.removePreference(messageServicePref);
		}

		this.homeButton = (ImageButton) this.findViewById(R.id.home_button);
		this.homeButton.setOnClickListener(this.clickListener);
		this.homeButton.setImageResource(R.drawable.home_title_btn_back);

		this.searchButton = (ImageButton) this.findViewById(R.id.search_button);
		this.searchButton.setOnClickListener(this.clickListener);
		this.searchButton.setImageResource(R.drawable.home_title_btn_search);

		this.titleText = (TextView) this.findViewById(R.id.title_text);
		this.titleText.setText(this.getPageTitle().toString().trim());
	}

	/**
	 * Copies the stored boolean for preferenceId onto the checkbox.
	 */
	private void updateCheckBox(String preferenceId, CheckBoxPreference checkBox) {
		WinnerApplication application = WinnerApplication.getInstance();
		boolean enabled = application.getPreferences().getBoolean(preferenceId);
		if (enabled) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog rtnDialog = null;
		// Id 2, held in confirmResetDialogId, builds the reset confirmation and id 3 the text-size
		// dialog; any other id goes to the framework.
		if (id == confirmResetDialogId) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true)
					.setTitle(R.string.confirm_title).setMessage("重置系统数据会清除已经保存的数据(如自选股等用户数据),确定执行?");
			ResetDataDialogListener resetDataDialogListener = new ResetDataDialogListener(this);
			builder.setPositiveButton(android.R.string.ok, resetDataDialogListener);
			builder.setNegativeButton(android.R.string.cancel, resetDataDialogListener);
			rtnDialog = builder.create();
		} else if (id == 3) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			View textSizeSetView = inflater.inflate(R.layout.system_text_settting, null);

			final SeekBar fontscale = (SeekBar) textSizeSetView.findViewById(R.id.seekBar1);
			// Ten steps of 0.1 span the range from minTextSize to maxTextSize, which is the system
			// scale plus or minus 0.5.
			fontscale.setMax(10);

			final TextView min = (TextView) textSizeSetView.findViewById(R.id.min);
			final TextView mid = (TextView) textSizeSetView.findViewById(R.id.mid);
			final TextView max = (TextView) textSizeSetView.findViewById(R.id.max);

			// Uses the system-wide metrics, not this app's, whose scaledDensity setScaledDensity
			// may already have changed.
			float actualSize = Resources.getSystem().getDisplayMetrics().scaledDensity;

			actualSize = roundToOneDecimal(actualSize);
			final float maxTextSize = roundToOneDecimal((float) (actualSize + 0.5));
			final float minTextSize = roundToOneDecimal((float) (actualSize - 0.5));

			min.setOnClickListener(new FontSizeMinClickListener(this, fontscale));

			mid.setOnClickListener(new FontSizeMidClickListener(this, fontscale));

			max.setOnClickListener(new FontSizeMaxClickListener(this, fontscale));

			// With a system scale of 2.0 the minimum is 1.5, so a textScale of 1.8 gives 18 - 15 =
			// 3; the int cast truncates, and SeekBar clamps out-of-range progress, while
			// selectedTextSizeIndex keeps the raw value.
			int selectedIndex = (int) ((textScale * 10) - (minTextSize * 10));
			fontscale.setProgress(selectedIndex);
			min.setTextColor(getResources().getColor(R.color.white));
			mid.setTextColor(getResources().getColor(R.color.white));
			max.setTextColor(getResources().getColor(R.color.white));
			// All three labels start white, and only the one matching index 0, 5 or 10 turns red.
			if (selectedIndex == 0) {

				min.setTextColor(getResources().getColor(R.color.red));

			} else if (selectedIndex == 5) {

				mid.setTextColor(getResources().getColor(R.color.red));

			} else if (selectedIndex == 10) {

				max.setTextColor(getResources().getColor(R.color.red));
			}

			selectedTextSizeIndex = selectedIndex;

			fontscale.setOnSeekBarChangeListener(new FontSizeSeekBarListener(this, min, mid, max));

			AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true)
					.setTitle(R.string.confirm_title).setView(textSizeSetView);
			// One listener serves both buttons and receives the minimum scale and seek bar so it
			// can work out the chosen size.
			FontSizeDialogButtonListener fontDialogLst = new FontSizeDialogButtonListener(this, minTextSize, fontscale);
			builder.setPositiveButton(R.string.button_confirm, fontDialogLst);
			builder.setNegativeButton(R.string.cancel_btn_text, fontDialogLst);

			rtnDialog = builder.create();
		} else {
			rtnDialog = super.onCreateDialog(id);
		}
		return rtnDialog;
	}

	@Override
	protected void onDestroy() {

		// Applied on destroy so the chosen scale affects sp-sized text laid out afterwards.
		if (textScale != 0) {
			setScaledDensity(textScale);
		}

		ActivityStack.getInstance().remove(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnVal = false;
		// Back is consumed only on its first press, with no repeat, while a keyboard popup is
		// visible; otherwise the framework handles it.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && ((this.softKeyBoard != null && this.softKeyBoard.isPopupShowing())
				|| (this.backupSoftKeyBoard != null && this.backupSoftKeyBoard.isPopupShowing()))) {

			this.hideSoftKeyBoards();
			returnVal = true;
		} else {
			returnVal = super.onKeyDown(keyCode, event);
		}

		return returnVal;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Only the help branch reports the click as handled; the others act but still return
		// false.
		boolean handled = false;
		String key = preference.getKey();

		if (key.equals(this.getResources().getString(R.string.pref_help_key))) {
			ActivityLauncher.openPage(this, "1-19");
			handled = true;
		} else if (key.equals("about")) {
			ActivityLauncher.openPage(this, "1-91");
		} else if (key.equals("pref_common_notice_key")) {
			boolean enabled = WinnerApplication.getInstance().getPreferences().getBoolean("is_common_notice_switch_open");
			if (enabled) {
				// Flips the stored flag by writing the strings "true" or "false"; the checkbox
				// state is not read here.
				WinnerApplication.getInstance().getPreferences().saveValue("is_common_notice_switch_open", "false");
			} else {
				WinnerApplication.getInstance().getPreferences().saveValue("is_common_notice_switch_open", "true");
			}
		} else if (key.equals("disable_message_service")) {
			// A CheckBoxPreference toggles before its click listener runs, so this is the new
			// state. Checked disables the service, stopping it if running; unchecked starts it if
			// not running.
			boolean checked = ((CheckBoxPreference) preference).isChecked();
			WinnerApplication.saveSetting(preference.getKey(), String.valueOf(checked));

			if (checked && LicenseUtil.isServiceRunning(LicenseUtil.getMessageServiceClass(), this)) {
				LicenseUtil.stopMessageService(this);
			} else if (!checked && !LicenseUtil.isServiceRunning(LicenseUtil.getMessageServiceClass(), this)) {
				LicenseUtil.startMessageService(this);
			}
		} else if (key.equals("pref_recommend_key")) {
			// A user who is not logged in goes to page "1-3" with "1-28" passed as the page to
			// open next.
			if (!WinnerApplication.getInstance().getPreferences().isLoggedIn()) {
				Intent intent = new Intent();
				intent.putExtra("next_activity_id", "1-28");
				ActivityLauncher.openPageWithIntent(this, "1-3", intent);
			} else {
				ActivityLauncher.openPage(this, "1-28");
			}
		}

		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The upgrade label is only set when a newer suggested version exists and is never cleared
		// here; the registration label reads "<已注册>" or "<未注册>".
		DoubleTextViewPreference sitePrefer = (DoubleTextViewPreference) findPreference("pref_site_select");
		sitePrefer.setText("<" + currentSiteName + ">");
		WinnerApplication app = (WinnerApplication) getApplication();
		String upgradeSugVer = app.getConfigService().getValue("c_update_sug_ver");

		if (LicenseUtil.compareVersions("5.3.4.13", upgradeSugVer) < 0) {
			updatePref.setText("<有版本升级>");
		}

		// 注册状态
		DoubleTextViewPreference phonePref = (DoubleTextViewPreference) findPreference("pref_is_reg");

		phonePref.setText(new StringBuilder().append("<").append(app.getPreferences().isLoggedIn() ? "已" : "未").append("注册>").toString());
	}

	/**
	 * Changes the display metrics this app's resources share, so text measured in sp after this
	 * uses the new scale.
	 */
	private void setScaledDensity(float density) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

		displayMetrics.scaledDensity = density;
	}

	private void resetTextSizePreference() {
		// Uses the same key and value as the onCreate default; commit writes synchronously before
		// the reset notice shows.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putString("pref_content_text_size_key", "18");
		editor.commit();
	}

}
