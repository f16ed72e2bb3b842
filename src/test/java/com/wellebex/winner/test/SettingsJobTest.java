/*
 * Drives the settings page and the pages it opens by clicking preference rows through their keys,
 * the same way a tap does. openSettings and clickPref return the page that is current afterwards,
 * and window reads the last window added to an activity so popups that are not dialogs can be
 * checked. Several tests change config values or the server's parameter data, then start the app
 * or reopen settings, because the entries and screens reflect those values only when built. The
 * evaluation and recommendation tests reuse helpers from HybridPagesJobTest and
 * RegistrationJobTest.
 */
package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.server.StandInServer;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.browser.HtmlActivity;
import com.wellebex.winner.application.hsactivity.help.HelpActivity;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;
import com.wellebex.winner.application.hsactivity.setting.About;
import com.wellebex.winner.application.hsactivity.setting.FriendRecommendActivity;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;
import com.wellebex.winner.application.widget.HsTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Settings ("1-20", UserSetActivity) and the pages it opens: about ("1-91"), help ("1-19") and
 * friend recommendation ("1-28").
 */
@RunWith(FreshProcessRunner.class)
public class SettingsJobTest {

	/** Opens the settings from the home page's button. */
	static UserSetActivity openSettings(AppDriver app) {
		// Works only from a page that shows the 设置 text, such as the home page.
		app.clickText("设置");
		assertTrue(app.screen(), app.current() instanceof UserSetActivity);
		return (UserSetActivity) app.current();
	}

	/** Clicks the settings entry with this key, as a tap on its row does. */
	static Activity clickPref(AppDriver app, String key) {
		// Walks the adapter's items because preference rows have no view IDs; each item is cast to
		// Preference and its key compared.
		ListView list = ((PreferenceActivity) app.current()).getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
				// performItemClick takes a fresh row view, the position and the row ID, which is
				// what the list passes on a real tap.
				list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
				return app.idle(500);
			}
		}
		// A key missing from the list, for example an entry hidden by config, fails the test here.
		throw new AssertionError("no entry " + key);
	}

	/** The window (a popup) shown last over the activity. */
	static View window(Activity activity) {
		// The shadow's view list holds every window added through this activity's window manager,
		// in the order they were added.
		ShadowWindowManagerImpl wm = Shadow.extract(activity.getWindowManager());
		// Takes the newest window; with no windows the index is -1 and get throws.
		return wm.getViews().get(wm.getViews().size() - 1);
	}

	@Test
	public void systemTextSizeIsAppliedToPagesAfterSettings() {
		AppDriver app = AppDriver.startApp();
		// Read before the change so that the expected value can be derived from it.
		float base = app.current().getResources().getDisplayMetrics().scaledDensity;
		openSettings(app);
		clickPref(app, "pref_system_text_size_key");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("大"));
		ShadowDialog.getLatestDialog().findViewById(R.id.max).performClick();
		app.confirm();
		// Going home shows the new size on a page other than settings.
		app.click(R.id.home_button);
		assertTrue(app.current() instanceof HomeConfigActivity);
		// The largest setting is expected to add 0.5 to the base scaled density, rounded to one
		// decimal: a base of 1.0 gives round(15.0) / 10 = 1.5.
		assertEquals(Math.round((base + 0.5f) * 10) / 10f, app.current().getResources().getDisplayMetrics().scaledDensity, 0.001f);
	}

	@Test
	public void infoTextSizeRefusesNonNumberAndSizesInfoContent() {
		AppDriver app = AppDriver.startApp();
		UserSetActivity settings = openSettings(app);
		// Kept so the stored text can be read after each confirm.
		EditTextPreference size = (EditTextPreference) settings.findPreference("pref_content_text_size_key");
		clickPref(app, "pref_content_text_size_key");
		// A non-number is refused with a toast and the stored value stays at the default 18.
		size.getEditText().setText("大");
		app.confirm();
		assertEquals("请输入数字", AppDriver.toast());
		assertEquals("18", size.getText());
		clickPref(app, "pref_content_text_size_key");
		size.getEditText().setText("22");
		app.confirm();
		// The size is stored as text in the default shared preferences.
		assertEquals("22", PreferenceManager.getDefaultSharedPreferences(settings).getString("pref_content_text_size_key", null));
		app.click(R.id.home_button);

		// an article opened from a web page shows at that size
		app.clickText("研究");
		// The hspage link opens an info article from the research web page; the popup it shows is
		// a window, not a dialog, so window finds it.
		HybridPagesJobTest.follow(app.current(), "hspage://open?operation=info_content&title=A&serial=1&date=20240108&totalnum=1&position=0");
		app.idle(1000);
		View popup = window(app.current());
		TextView content = (TextView) popup.findViewById(R.id.contentid);
		assertTrue(AppDriver.texts(popup), AppDriver.texts(popup).contains("央行"));
		// 22 sp in pixels, scaled by this page's own display metrics.
		assertEquals(22 * content.getResources().getDisplayMetrics().scaledDensity, content.getTextSize(), 0.01f);
	}

	@Test
	public void trafficQueryShowsCountsAndResetClearsThem() {
		AppDriver app = AppDriver.startApp();
		UserSetActivity settings = openSettings(app);
		clickPref(app, "pref_query_flux_key");
		String shown = AppDriver.texts(window(settings));
		// Before any reset, the session traffic has to be at least 1 KB and there is no reset time
		// yet.
		assertTrue(shown, shown.matches("(?s).*本次访问流量\\s+[1-9]\\d*KB.*上次重置时间\\s+无数据!.*"));
		clickPref(app, "pref_reset_flux_key");
		app.confirm("确定重置流量统计？");
		assertEquals("流量重置成功", AppDriver.toast());
		clickPref(app, "pref_query_flux_key");
		shown = AppDriver.texts(window(settings));
		// After the reset the total is 0 KB and the reset time is a date in yyyy/MM/dd form.
		assertTrue(shown, shown.matches("(?s).*历史访问总流量\\s+0KB.*上次重置时间\\s+\\d{4}/\\d{2}/\\d{2}.*"));
	}

	@Test
	public void resetDataAsksThenRestartsTheApp() {
		AppDriver app = AppDriver.startApp();
		openSettings(app);
		clickPref(app, "pref_update_key");
		assertEquals("已是最新版本.", AppDriver.toast());
		clickPref(app, "pref_reset_data_key");
		assertTrue(AppDriver.dialog().contains("重置系统数据会清除已经保存的数据"));
		// Cancelling leaves the data alone and the page open.
		app.dialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(app.current() instanceof UserSetActivity);
		clickPref(app, "pref_reset_data_key");
		// The first confirm accepts the warning and the second accepts the success notice, after
		// which the app restarts.
		app.confirm();
		app.confirm("重置成功，需要重启系统！");
		// Waits up to 20000 ms for the home page; a null result means the restart never reached
		// it.
		assertNotNull("the app starts again", app.idleUntil(HomeConfigActivity.class, 20000));
	}

	@Test
	public void evaluationEntryOnlyWithAddressAndOpensIt() {
		AppDriver app = AppDriver.startApp();
		openSettings(app);
		// With no evaluation address configured the entry is left out of the list.
		assertNull(((PreferenceActivity) app.current()).findPreference("pref_evaluation_key"));
		// Leaving settings and opening it again rebuilds the list with the address set below.
		app.click(R.id.home_button);
		// the server's parameters give an address
		WinnerApplication.getInstance().getConfigService().setValue("web_evaluation_url", "http://127.0.0.1:8001/evaluation");
		openSettings(app);
		assertTrue(clickPref(app, "pref_evaluation_key") instanceof HtmlActivity);
		assertEquals("评价反馈", ((AbstractActivity) app.current()).titleText.getText().toString());
		WebView web = (WebView) app.current().findViewById(R.id.help_contents);
		assertEquals("http://127.0.0.1:8001/evaluation", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void aboutShowsVersionsSitesCopyrightAndAboutText() throws Exception {
		// the server's switches show the site lines
		StandInServer.getInstance().data().getJSONObject("macs").getJSONObject("params").getJSONObject("values")
				.put("setting_quotesite_show", "true").put("setting_tradesite_show", "true");
		AppDriver app = AppDriver.startApp();
		openSettings(app);
		assertTrue(clickPref(app, "about") instanceof About);
		String screen = app.screen();
		assertTrue(screen, screen.contains("产品版本号：5.3.4.13"));
		assertTrue(screen, screen.contains("客户端版本号: 5.3.4.13"));
		assertTrue(screen, screen.contains("当前行情站点信息：行情主站(本机)") && screen.contains("当前交易站点信息：交易主站(本机)"));
		assertTrue(screen, screen.contains("版权所有: 示例科技有限公司"));
		assertTrue(screen, screen.contains("欢迎使用者访问本网站"));
	}

	@Test
	public void helpDialsHotlineAndShowsDisclaimer() {
		AppDriver app = AppDriver.startApp();
		openSettings(app);
		assertTrue(clickPref(app, "pref_help") instanceof HelpActivity);
		assertTrue(app.screen(), app.screen().contains("欢迎拨打客服"));
		ViewGroup buttons = (ViewGroup) app.current().findViewById(R.id.help_callbtn_LinearLayout);
		assertEquals("客服热线：0000-00000000", ((TextView) buttons.getChildAt(0)).getText());
		buttons.getChildAt(0).performClick();
		Intent dial = shadowOf(app.current()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0000-00000000", dial.getDataString());
		((HsTabView) app.current().findViewById(R.id.tabview)).getTabAt(1).performClick();
		app.idle(300);
		assertTrue(app.screen(), app.screen().contains("本着对投资者负责的态度"));
	}

	@Test
	public void friendRecommendationAfterRegistering() throws Exception {
		AppDriver app = AppDriver.startApp();
		openSettings(app);
		// an unregistered user registers first, then comes to the recommendation
		assertTrue(clickPref(app, "pref_recommend_key") instanceof PhoneNumLoginActivity);
		RegistrationJobTest.register(app, "13900001111");
		assertTrue(app.screen(), app.current() instanceof FriendRecommendActivity);
		// Submitting with no number is refused in a dialog, not a toast.
		app.click(R.id.button1);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("请输入正确的电话号码"));
		ShadowDialog.getLatestDialog().dismiss();
		app.type(R.id.editText1, "13900002222");
		app.click(R.id.button1);
		assertEquals("成功推荐好友13900002222", AppDriver.toast());
		// the server keeps it: a second time is refused with its message
		app.idle(1500);
		app.click(R.id.button1);
		assertEquals("已推荐过13900002222", AppDriver.toast());
	}
}
