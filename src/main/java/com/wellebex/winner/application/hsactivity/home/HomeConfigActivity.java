/*
 * Builds the native home screen from a list of module codes. Each code creates one HomeModule,
 * which is inflated into a shared LinearLayout and reports through handler3. The modules list
 * drives every lifecycle step: onPrepare after creation, onPause and onResume with the activity,
 * and news modules alone in onPreFinish and onPostInit. On resume, the quote codes from modules
 * implementing CodeListProvider are merged and subscribed in one request, and on pause that list
 * is cleared. Start-up also sends a one-time phone binding packet and reports an operation record.
 */
package com.wellebex.winner.application.hsactivity.home;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.customer.CustomerMobileMaintainPacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.broadcastReceiver.BaseBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.AdPicView;
import unnamed.CodeListProvider;
import unnamed.ConfigParser;
import unnamed.HomeAnnouncementModule;
import unnamed.HomeConfigHandler;
import unnamed.HomeFunctionButtonsModule;
import unnamed.HomeIndexView;
import unnamed.HomeModule;
import unnamed.HomeNewsModule;
import unnamed.NetworkGateway;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

/**
 * 自定义首页
 */
public class HomeConfigActivity extends AbstractActivity {
	private ArrayList<HomeModule> modules = new ArrayList<HomeModule>();
	private ArrayList<CodeInfo> quoteCodes = new ArrayList<CodeInfo>();
	private static HomeConfigActivity instance;

	/**
	 * Static, so bindPhoneNumber sends its packet at most once per process rather than once per
	 * activity instance.
	 */
	private static boolean isBinded = false;

	// 只绑定一次手机号
	private void bindPhoneNumber() {

		if (!isBinded) {
			isBinded = true;
			String userphone = getWinnerApplication()
					.getPreferences()
					.getValue("user_telephone");
			CustomerMobileMaintainPacket packet = new CustomerMobileMaintainPacket();
			packet.setMobileTel(userphone);
			packet.setActionIn("1");
			packet.setDevicetoken(userphone);
			packet.setClientVersion("Apd");
			NetworkGateway.sendPacket(packet, null);
		}

	}

	public Handler handler3 = new HomeConfigHandler(this);

	/**
	 * Codes 1 to 5 map to function buttons, index view, ad pictures, news and announcements. Any
	 * other code returns null without inflating anything.
	 */
	private HomeModule createModule(ViewGroup parent, int model) {
		HomeModule module = null;
		switch (model) {
		case 1:
			module = new HomeFunctionButtonsModule(this, handler3);
			break;
		case 2:
			module = new HomeIndexView(this, handler3);
			break;
		case 3:
			module = new AdPicView(this, handler3);
			break;
		case 4:
			module = new HomeNewsModule(this, handler3);
			break;
		case 5:
			module = new HomeAnnouncementModule(this, handler3);
			break;
		}
		if (module != null) {
			module.inflate(parent);
		}
		return module;
	}

	public static ArrayList getModules(HomeConfigActivity activity) {
		return activity.modules;
	}

	/**
	 * Each option is parsed on its own, and a non-numeric one becomes 0. The result always has
	 * five slots, so {"3","2"} gives {3,2,0,0,0}.
	 */
	private int[] getIntArraysByStringArrays(String[] options) {
		int[] intArrays = new int[5];
		for (int i = 0; i < options.length; i++) {
			int temp = 0;
			try {
				temp = Integer.valueOf(options[i]);
			} catch (NumberFormatException e) {
				temp = 0;
			} finally {
				intArrays[i] = temp;
			}
		}

		return intArrays;
	}

	@Override
	public void closeActivity() {
		ActivityLauncher.openPage(this, "1-4-1");
	}

	@Override
	public void initViews(Bundle bundle) {
		setContentView(R.layout.home_activity);

		DtkConfig.getInstance().setApplicationContext(getApplicationContext());

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		String currentTime = LicenseUtil.formatDateYmd(System
				.currentTimeMillis());
		// When a stored value exists, it is parsed as milliseconds and its date replaces today's.
		// Either way, the formatted date is written back.
		String time = getWinnerApplication().getLastName();
		if (time != null) {
			currentTime = LicenseUtil.formatDateYmd(Long.parseLong(time));
		}

		getWinnerApplication().setLastName(currentTime);
		// Only the first number of each "a:b" entry is used, as the module code, and an entry
		// whose first part is empty is skipped.
		String[] module = ConfigParser.parse("[(1:2)][(2:2)][(3:2)][(4:2)][(5:2)]"); //默认配置
		for (int i = 0; i < module.length; i++) {
			String[] position = module[i].split(":");

			if (!TextUtils.isEmpty(position[0])) {

				int temp[] = getIntArraysByStringArrays(position);
				modules.add(createModule(linearLayout, temp[0]));
			}
		}
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		for (HomeModule m : modules) {
			m.onPrepare();
		}
		instance = this;

		bindPhoneNumber();
		TradeQuoteRequests.reportOpRecord((String) null, "1");
		LicenseUtil.addLauncherShortcut(this);
		// 每次都去获取数据
		WinnerApplication.getInstance().getDataHandler().loadEntrustWays();
	}

	/**
	 * 把标题栏上的后退按钮换成设置按钮
	 */
	@Override
	public void setBackButtonIcon(android.widget.ImageButton _button) {
		_button.setBackgroundResource(R.drawable.title_btn_bg);
		_button.setImageResource(R.drawable.home_title_btn_set);
	}

	@Override
	public CharSequence getAppTitle() {
		return this.getResources().getString(R.string.app_name);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes any open soft keyboard popup, and only when none is showing does
			// it bring up the exit dialog. Other keys return false.
			if ((softKeyboard != null && softKeyboard.isPopupShowing())
					|| (secondSoftKeyboard != null && secondSoftKeyboard
							.isPopupShowing())) {
				dismissSoftKeyboards();
			} else {
				WinnerApplication.getInstance().showExitDialog(this);
			}

		} else {
			consumed = false;
		}

		return consumed;
	}

	@Override
	protected void onPause() {
		// Cleared here so that onResume rebuilds the list from the modules' current codes.
		quoteCodes.clear();
		super.onPause();
		for (HomeModule m : modules) {
			m.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (HomeModule m : modules) {
			m.onResume();
			if (m instanceof CodeListProvider) {
				List<CodeInfo> infos = ((CodeListProvider) m).getCodeInfos();
				if (infos != null) {
					// The first provider's codes are copied in as they are. Later providers add
					// only codes not already present by equals, so a code shown in two modules is
					// subscribed once.
					if (quoteCodes.isEmpty()) {
						quoteCodes.addAll(infos);
					} else {
						for (CodeInfo info : infos) {
							if (!quoteCodes.contains(info)) {
								quoteCodes.add(info);
							}
						}
					}
				}
			}
		}
		TradeQuoteRequests.subscribeTrendsForList(quoteCodes,
				HomeIndexView.requestBytes, null, handler3);
		TradeQuoteRequests.queryNotifications(handler3);

		// When the receiver reports a new message, the "1-22" page is opened. Any exception from
		// opening it is printed and ignored, so resuming still completes.
		if (BaseBroadcastReceiver.hasNewMessage()) {
			try {
				ActivityLauncher.openPage(this, "1-22");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPreFinish() {
		for (HomeModule m : modules) {
			if(m instanceof HomeNewsModule){
				m.onResume();				
			}
		}
	}

	@Override
	public void onPostInit() {
		for (HomeModule m : modules) {			
			if(m instanceof HomeNewsModule){
				m.onPause();				
			}
		}
	}
}
