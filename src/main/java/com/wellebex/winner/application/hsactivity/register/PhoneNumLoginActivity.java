/*
 * Hosts the phone-number registration screen. initViews inflates the layout, creates the second
 * soft keyboard, then builds one tab and one page for each supported entry in the "reg_support"
 * config value. Every page shares one RegisterCallback and that keyboard. After a successful
 * registration, navigateAfterRegistration picks the next screen from the "next_activity_id" intent
 * extra. Back closes an open soft keyboard first; otherwise closeActivity either closes normally
 * or, when the activity stack is empty, sets exitPending, which switches the dialog message and
 * cancel listener into exit-confirmation mode.
 */
package com.wellebex.winner.application.hsactivity.register;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.ViewAnimator;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.register.views.RegisterView;
import com.wellebex.winner.application.hsactivity.register.views.SMSRegisterView;
import com.wellebex.winner.application.hsactivity.register.views.VerifyCodeRegisterView;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.application.widget.HsTabView4NinePatch;

import unnamed.ActivityLauncher;
import unnamed.ActivityNavigator;
import unnamed.ActivityStack;
import unnamed.LoginDialogClickListener;
import unnamed.ParamConfig;
import unnamed.RegisterCallback;
import unnamed.RegisterCallbackImpl;
import unnamed.TabSelectListener;

public class PhoneNumLoginActivity extends AbstractActivity {
	private String nextActivityId = null;

	private HsTabView4NinePatch tabView;
	private ViewAnimator registerPages;

	/**
	 * A single callback instance, shared by every register page that buildRegisterTabs creates.
	 */
	private RegisterCallback registerCallback = new RegisterCallbackImpl(this);

	/**
	 * Only looks up the tab strip and page animator; initViews calls it before buildRegisterTabs,
	 * which would hit null fields if the order were swapped.
	 */
	private void findTabViews() {
		tabView = (HsTabView4NinePatch) findViewById(R.id.tabview);
		registerPages = (ViewAnimator) findViewById(R.id.register_viewpage);
	}

	/**
	 * Reads "reg_support" as colon-separated keys: "1" adds an SMS page, "2" adds a verify-code
	 * page, and any other key is skipped. For "1:2" the strip gets two tabs in that order; for "2"
	 * only one tab is added, so the strip is hidden. Each accepted key adds its tab and its page
	 * in the same pass, which keeps tab positions aligned with the child indices of registerPages.
	 */
	private void buildRegisterTabs() {
		ParamConfig config = getWinnerApplication().getConfigService();
		String value = config.getValue("reg_support");
		String[] viewKeys = value.split(":");

		for (String viewKey : viewKeys) {
			RegisterView view = null;
			String title = "";
			if (viewKey.equals("1")) {
				title = getResources().getString(R.string.reg_sms);
				view = new SMSRegisterView(this);
			} else if (viewKey.equals("2")) {
				title = getResources().getString(R.string.reg_verify);
				view = new VerifyCodeRegisterView(this);
			}

			if (view != null) {
				tabView.addTab(title, 14, -1);
				view.setCallback(registerCallback);
				view.bindKeyboard(secondSoftKeyboard);
				registerPages.addView(view);
			}
		}

		if (tabView.getCount() <= 1) {
			tabView.setVisibility(View.GONE);
		}

		tabView.setBackgrounds(R.drawable.noselect_tab,
				R.drawable.noselect_tab, R.drawable.noselect_tab);
		tabView.setIconRes(R.drawable.s_select_tab, R.drawable.s_select_tab,
				R.drawable.s_select_tab);
		tabView.setSelectedTextColor(getResources().getColor(
				R.color.home_text_color));

		tabView.setListener(new TabSelectListener(this));
		tabView.layoutButtons();

		// Read here so that navigateAfterRegistration knows where to go after registration.
		nextActivityId = getIntent().getStringExtra("next_activity_id");
	}

	private void initKeyboard() {
		ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
		secondSoftKeyboard = new MySoftKeyBoard(this, 0);
		secondSoftKeyboard.setScrollView(scrollView);
	}

	/**
	 * Static accessor that lets classes outside this activity reach the private page animator.
	 */
	public static ViewAnimator getRegisterPages(PhoneNumLoginActivity act) {
		return act.registerPages;
	}

	/**
	 * Set only by closeActivity; it switches getDialogMessage and getCancelListener into
	 * exit-confirmation mode.
	 */
	public boolean exitPending = false;
	DialogInterface.OnClickListener exitListener = new LoginDialogClickListener(
			this);

	@Override
	public void closeActivity() {
		// When ActivityStack reports zero activities, the screen stays open and dialog 3 is shown
		// instead. onCreateDialog here handles only id 5, so id 3 falls through to the superclass.
		if (ActivityStack.getInstance().getActivityCount() == 0) {
			exitPending = true;
			showDialog(3);
		} else {
			super.closeActivity();
		}
	}

	/**
	 * Routing by the extra: empty calls finish only; "1-21-1" calls finish, then openTradeHome;
	 * "1-21-5" calls finish, then openTradePage with that id and this intent. Any other id, such
	 * as "2-3", opens the page without finishing this screen.
	 */
	public void navigateAfterRegistration() {
		if (TextUtils.isEmpty(nextActivityId)) {
			finish();
		} else if (nextActivityId.startsWith("1-21")) {
			finish();
			if (nextActivityId.equals("1-21-1")) {
				ActivityNavigator.openTradeHome(this);
			} else {
				ActivityNavigator.openTradePage(this, nextActivityId,
						getIntent());
			}
		} else {
			ActivityLauncher.openPage(this, nextActivityId);
		}
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.register_activity);

		findTabViews();

		// Must run before buildRegisterTabs, which passes secondSoftKeyboard to each page's
		// bindKeyboard and would otherwise hand it null.
		initKeyboard();
		buildRegisterTabs();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog result = null;
		switch (id) {
		case 5:
			// Builds the alert from getDialogMessage, so its text depends on exitPending at the
			// moment the dialog is first created.
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert).setCancelable(
							true).setTitle(getWarningTitleRes()).setMessage(
							this.getDialogMessage());
			// This later call overrides the setCancelable(true) in the chain, so the dialog cannot
			// be dismissed with back.
			builder.setCancelable(false);
			DialogInterface.OnClickListener listener = this
					.getConfirmListener();
			// The OK button is added only when a confirm listener exists; in this class that
			// listener is exitListener.
			if (listener != null) {
				builder.setPositiveButton(android.R.string.ok, listener);
			}
			result = builder.create();
			break;

		default:
			result = super.onCreateDialog(id);
			break;
		}
		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// An open popup on either keyboard is closed first, so one back press never closes the
			// screen while a keyboard is showing.
			if (softKeyboard != null && softKeyboard.isPopupShowing()
					|| secondSoftKeyboard != null
					&& secondSoftKeyboard.isPopupShowing()) {
				dismissSoftKeyboards();
			} else {
				closeActivity();
			}
			break;
		default:
			// Any other key returns false without calling super.onKeyDown.
			handled = false;
			break;
		}
		return handled;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// searchButton is inherited; it is hidden again on every start.
		searchButton.setVisibility(View.GONE);
	}

	@Override
	public String getDialogMessage() {
		// In exit mode the message is "确定退出", then the app name, then "?"; otherwise it is the
		// inherited defaultMessage.
		return this.exitPending ? "确定退出"
				+ getResources().getString(R.string.app_name) + "?"
				: this.defaultMessage;
	}

	@Override
	public DialogInterface.OnClickListener getConfirmListener() {
		return exitListener;
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		// A cancel listener exists only while an exit is pending.
		return this.exitPending ? exitListener : null;
	}
}
