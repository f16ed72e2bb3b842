/*
 * Decides whether to show a home-screen notice described by the "homeaffiche" config value. When
 * it should, it loads the notice URL into a WebView, and addNoticeView places that WebView in a
 * 300 by 300 dp window over the activity. Per-notice enabled flags live in noticeFlags, which is
 * loaded from preferences as JSON when the object is constructed and written back by
 * saveNoticeFlags. show(activity) must come first: it records the activity and may call
 * showNotice, and addNoticeView needs the WebView that showNotice creates. The window and WebView
 * are released when the host activity is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeNoticeManager {
	// 发布网址的notice信息包含ID,日期，网址以及是否强制显示
	private Activity activity;
	private WebView webView;
	String noticeId;
	ViewGroup noticeView;
	private CheckBox displayNextTime;
	private Button closeButton;

	/**
	 * Maps each notice ID to whether it may still be shown; IDs absent from the map count as
	 * enabled.
	 */
	HashMap<String, Boolean> noticeFlags = new HashMap<String, Boolean>();
	/**
	 * Set only in addNoticeView; once it is true, show() builds nothing more.
	 */
	boolean shown;

	public HomeNoticeManager(Context context) {
		super();
		loadNoticeFlags();
	}

	/**
	 * True only when the string has exactly three hyphen-separated parts that equal today's year,
	 * month and day. Calendar.MONTH is zero-based, hence the +1, so a middle part of 3 matches
	 * March. A non-numeric part throws NumberFormatException.
	 */
	private boolean isDateToday(String dateString) {
		if (dateString != null) {
			String[] array = dateString.split("\\-");
			Calendar now = Calendar.getInstance();
			if (array.length != 3) {
                return false;
            }
			if (now.get(Calendar.YEAR) == Integer.parseInt(array[0])
					&& (now.get(Calendar.MONTH) + 1) == Integer
							.parseInt(array[1])
					&& (now.get(Calendar.DATE)) == Integer.parseInt(array[2])) {
                return true;
            }
		}
		return false;
	}

	/**
	 * Compares year, then month, then day, and returns true only when the first date is strictly
	 * later. A larger year wins whatever the month and day. Equal dates, a null input or a part
	 * count other than three give false.
	 */
	private boolean isDateAfter(String dateString1, String dateString2) {
		if (dateString1 != null && dateString2 != null) {
			String[] array1 = dateString1.split("\\-");
			String[] array2 = dateString2.split("\\-");

			if (array1.length != 3 || array2.length != 3) {
                return false;
            }

			if (Integer.parseInt(array1[0]) > Integer.parseInt(array2[0])) {
                return true;
            } else if (Integer.parseInt(array1[0]) == Integer
					.parseInt(array2[0])) {
				if (Integer.parseInt(array1[1]) > Integer
						.parseInt(array2[1])) {
                    return true;
                } else if (Integer.parseInt(array1[1]) == Integer
						.parseInt(array2[1])) {
					if (Integer.parseInt(array1[2]) > Integer
							.parseInt(array2[2])) {
                        return true;
                    }

				}
			}
		}
		return false;

	}

	/**
	 * Replaces the in-memory map with the JSON object stored under "key_home_notice_indexs". If
	 * the JSON cannot be parsed, the map keeps what it held and the error is only printed.
	 */
	private void loadNoticeFlags() {
		String strJson = WinnerApplication.getInstance().getPreferences()
				.getValue("key_home_notice_indexs");
		if (!LicenseUtil.isEmpty(strJson)) {
			try {
				JSONObject jsonObject = new JSONObject(strJson);
				Iterator<?> it = jsonObject.keys();

				noticeFlags.clear();

				while (it.hasNext()) {
					String key = (String) it.next();
					// Each value is cast to Boolean, which matches what saveNoticeFlags writes
					// from the map.
					Boolean value = (Boolean) jsonObject.get(key);
					noticeFlags.put(key, value);
				}

			} catch (JSONException e) {
				// 这里是数据有问题，只能等下次重新保存了
				e.printStackTrace();
			}

		}

	}

	/**
	 * A null ID gives false, a stored ID gives its stored flag, and an ID that is not stored gives
	 * true.
	 */
	private boolean isNoticeEnabled(String currentNoticeId) {
		if (currentNoticeId != null) {
			for (String str : noticeFlags.keySet()) {
                if (currentNoticeId.equals(str)) {
                    return noticeFlags.get(str).booleanValue();
                }
            }
		} else {
            return false;
        }
		// 本地没有该公告ID，返回true
		return true;

	}

	/**
	 * A notice counts as present only when the config value exists and its first field is today's
	 * date.
	 */
	private boolean hasNotice() {
		String str = WinnerApplication.getInstance().getConfigService()
				.getValue("homeaffiche");
		if (str != null) {
            return isDateToday(LicenseUtil.getFirstField(str));
        }

		return false;
	}

	/**
	 * Marks the notice ID as enabled and saves the notice date as "previous_notice_day", which
	 * isNoticeDayDue later compares against. It then builds the WebView on the activity passed to
	 * show(). The flag map is not persisted here; only saveNoticeFlags writes it.
	 */
	private void showNotice() {
		String strHomeNotice = WinnerApplication.getInstance()
				.getConfigService().getValue("homeaffiche");
		String dateString = LicenseUtil.getFirstField(strHomeNotice);
		noticeId = LicenseUtil.getThirdField(strHomeNotice);
		String url = LicenseUtil.getFourthField(strHomeNotice);
		// 将动态公告的ID放到map中
		noticeFlags.put(noticeId, Boolean.TRUE);
		WinnerApplication.getInstance().getPreferences()
				.saveValue("previous_notice_day", dateString);

		webView = new WebView(activity);
		webView.setWebViewClient(new NoticeWebViewClient(this));
		webView.loadUrl(url);
	}

	/**
	 * Needs the activity set by show() and the webView created by showNotice, which is
	 * dereferenced without a check. If the activity's window is not active, nothing is added and
	 * shown stays false.
	 */
	final void addNoticeView() {
		if (activity != null && activity.getWindow().isActive()) {
			WindowManager windowManager = activity.getWindowManager();
			// 先填充布局，再add(int,view),相当于在指定位置填充自定义布局
			noticeView = (ViewGroup) LayoutInflater.from(
					WinnerApplication.getInstance()).inflate(
					R.layout.home_notice_view, null);
			// Zero height with weight 1 lets the WebView take the space left along the layout's
			// axis.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 0);
			params.weight = 1;
			webView.setLayoutParams(params);
			webView.setPadding(6, 0, 6, 0);
			// Index 1 places the WebView after the first child of the inflated layout.
			noticeView.addView(webView, 1);
			displayNextTime = (CheckBox) noticeView
					.findViewById(R.id.CB_display_next_time);
			closeButton = (Button) noticeView.findViewById(R.id.BTN_close);

			closeButton.setOnClickListener(new CloseClickListener(this,
					windowManager));
			displayNextTime.setOnCheckedChangeListener(new DisplayCheckListener(
					this));

			WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
			wmParams.height = LicenseUtil.dpToPx(
					WinnerApplication.getInstance(), 300);
			wmParams.width = LicenseUtil.dpToPx(WinnerApplication
					.getInstance(), 300);
			wmParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			wmParams.windowAnimations = 0;
			wmParams.alpha = 1.0f;
			windowManager.addView(noticeView, wmParams);
			// Cleanup is registered as soon as the window is added, tying its removal to the host
			// activity's destruction.
			releaseOnDestroy(activity, windowManager, noticeView, webView);

			shown = true;
		}
	}

	/**
	 * The callback ignores destroy events from other activities and unregisters itself, so it
	 * fires at most once. removeViewImmediate is skipped when the view has no parent, because
	 * removing an unattached view from a WindowManager throws IllegalArgumentException.
	 */
	private void releaseOnDestroy(final Activity host, final WindowManager wm,
			final ViewGroup view, final WebView web) {
		host.getApplication().registerActivityLifecycleCallbacks(
				new Application.ActivityLifecycleCallbacks() {
					public void onActivityCreated(Activity a, Bundle b) {}
					public void onActivityStarted(Activity a) {}
					public void onActivityResumed(Activity a) {}
					public void onActivityPaused(Activity a) {}
					public void onActivityStopped(Activity a) {}
					public void onActivitySaveInstanceState(Activity a, Bundle b) {}
					public void onActivityDestroyed(Activity a) {
						if (a != host) {
							return;
						}
						a.getApplication().unregisterActivityLifecycleCallbacks(this);
						if (view.getParent() != null) {
							wm.removeViewImmediate(view);
						}
						web.destroy();
					}
				});
	}

	/**
	 * Returns true only when the trimmed value has exactly four comma-separated fields and the
	 * second is "y" in any case. Every other value gives false.
	 */
	private boolean isAlwaysShow() {
		String str = WinnerApplication.getInstance().getConfigService()
				.getValue("homeaffiche");
		if (str != null) {
			str = str.trim();
			String[] array = str.split("\\,");
			if (array.length == 4) {
				if ("y".equals(array[1].toLowerCase())) {
                    return true;
                } else if ("n".equals(array[1].toLowerCase())) {
                    return false;
                }
			}

		}

		return false;
	}

	// 是否显示公告的开关
	private boolean isCommonNoticeSwitchOpen() {
		return WinnerApplication.getInstance().getPreferences()
				.getBoolean("is_common_notice_switch_open");
	}

	/**
	 * Returns true when the notice date is strictly after the saved "previous_notice_day", and
	 * clears all stored flags so every ID starts enabled again. Otherwise it returns the stored
	 * flag for the notice ID. With no saved date, isDateAfter gives false and the flag decides.
	 */
	private boolean isNoticeDayDue() {
		String homeNotice = WinnerApplication.getInstance()
				.getConfigService().getValue("homeaffiche");
		String previousNoticeDate = WinnerApplication.getInstance()
				.getPreferences().getValue("previous_notice_day");
		if (homeNotice != null) {
			String currentNoticeDate = LicenseUtil.getFirstField(homeNotice);
			String currentNoticeIndex = LicenseUtil
					.getThirdField(homeNotice);

			if (isDateAfter(currentNoticeDate, previousNoticeDate)) {// 公布日期（当天或后面某一天），肯定是没有记录ID的时期内，更何况本地没存储呢 
				noticeFlags.clear();// 清空本地公告信息
			} else if (!isNoticeEnabled(currentNoticeIndex)) {
				return false;
			}
		} else {
			// 本地没有对应公告，不显示
			return false;
		}
		return true;
	}

	/**
	 * Serialises the whole map, so flags cleared by isNoticeDayDue are also dropped from storage
	 * on the next save.
	 */
	public void saveNoticeFlags() {
		JSONObject jsonObject = new JSONObject(noticeFlags);
		String strJson = jsonObject.toString();
		WinnerApplication.getInstance().getPreferences().saveValue("key_home_notice_indexs", strJson);
	}

	/**
	 * The activity is stored before any check, so it becomes the host for any WebView built here.
	 * An always-show notice skips both the user switch and the per-ID flag; any other notice needs
	 * both to allow it.
	 */
	public void show(Activity activity) {
		this.activity = activity;
		if (WinnerApplication.getInstance().getConfigService()
				.isHomeNoticeEnabled()) {
			if (!shown && hasNotice()) {
				if (isAlwaysShow()) {
                    showNotice();
                } else {
					if (isCommonNoticeSwitchOpen() && isNoticeDayDue()) {
                        showNotice();
                    }
				}

			}
		}
	}

}
