/*
 * Drives a securities trading login page with two tabs, ordinary and margin, each backed by an
 * entrust way of type 1 or 3 taken from the application's data handler. Setup finds the views,
 * loads that type's account history into the account field's dropdown, and restores the remember
 * checkbox and tab from stored preferences. A login click captures the account, password and
 * entrust-way title, checks the keyboard and captcha, then sends a SecuLoginPacket or
 * MarginLoginPacket while a progress dialog shows. Separate listener, callback and task classes
 * reach back through the static accessors. A function-200 reply stores the account and the
 * remember choice, and refresh then opens the next page and closes this one.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.ImageAffix;
import com.wellebex.winner.application.items.HsNumSoftKeyBoard;
import com.wellebex.winner.application.widget.HsTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionItemListener;
import unnamed.AccountInfo;
import unnamed.EntrustWay;
import unnamed.NetworkGateway;
import unnamed.TradeQuoteRequests;
import unnamed.PreferenceStore;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.LicenseUtil;
import unnamed.TradeAccountHelper;
import unnamed.ActivityLauncher;
import unnamed.CloseDialogListener;
import unnamed.BrokerLoginCallback;
import unnamed.BrokerLoginViewRefresher;
import unnamed.MenuItem2;
import unnamed.ResetLoginViewTask;
import unnamed.CaptchaClickListener;
import unnamed.KeyboardCallback;
import unnamed.BrokerLoginLinkClickListener;
import unnamed.BrokerLoginTypeListener;
import unnamed.FzzqLoginViewRefresher;
import unnamed.BrokerLoginActionListener;
import unnamed.RestoreLoginButtonTask;

/**
 * The selected entrust way is the state every step reads: it picks the packet type, the account
 * history list, the preference keys written after login and the page opened afterwards.
 */
public class FzzqLoginActivity extends TradeAbstractActivity {
	private AutoCompleteTextView accountEdit;
	private EditText passwordEdit;
	private EditText captchaEdit;
	private ImageAffix captchaView;
	private EditText dynPwdEdit;

	public HsNumSoftKeyBoard keyboard;
	/**
	 * When true, showSoftKeyboard sends straight away with the kept account and password plus the
	 * token field, skipping the keyboard and captcha checks, and onLoginEvent skips the account
	 * info query.
	 */
	private boolean tokenEnabled;

	private ImageView logoView;
	private HsTabView tabView;
	private LinearLayout normalAccountLayout;
	private LinearLayout tokenLayout;
	private CheckBox rememberCheck;

	private int retryCount;
	/**
	 * Account and password as captured by collectAndLogin or set through setSavedAccount and
	 * setSavedPassword; both packets and the stored AccountInfo take them from here, not from the
	 * edit fields.
	 */
	private String accountInput;
	private String password;
	private EntrustWay entrustWay;
	/**
	 * The entrust way's title, or "7" when that title is empty; sent as the op entrust way.
	 */
	private String entrustWayValue;
	private ProgressDialog progressDialog;
	private ProgressBar progressBar;
	private Button searchButton;
	private ImageButton homeButton;

	private View.OnClickListener linkClickListener = new BrokerLoginLinkClickListener(
			this);
	private ActionItemListener selectListener = new BrokerLoginTypeListener(this);
	private NetworkListener networkListener = new BrokerLoginCallback(this);

	/**
	 * The page's bottom menu bar: the login steps put their menu items on it.
	 */
	public final MenuBar menuBar = new MenuBar();
	/**
	 * handleMenuItemClick compares by identity, so a click logs in only when the bar holds these
	 * exact instances.
	 */
	private final MenuItem2 loginMenuItem = new MenuItem2(0, "登录", 0, null);
	private final MenuItem2 dynamicMenuItem = new MenuItem2(0, "动态口令登录", 0, null);

	/**
	 * Holds the items that loadMenuItems hands out; each change refreshes the menu buttons.
	 */
	public class MenuBar {
		private final List<MenuItem2> items = new ArrayList<MenuItem2>();

		/**
		 * Adding an item also makes the bottom layout visible, while removeAllItems leaves its
		 * visibility unchanged.
		 */
		public void addItem(MenuItem2 item) {
			items.add(item);
			refreshMenuButtons();
			setMenuShown(FzzqLoginActivity.this, true);
		}

		public void removeAllItems() {
			items.clear();
			refreshMenuButtons();
		}
	}

	/**
	 * A remembered trade type of "3" clicks the second tab. The checkbox state set here is then
	 * overwritten by fillSavedAccount, which checks it only when the current type has an account
	 * history entry.
	 */
	private void initRememberState() {
		PreferenceStore prefStore = PreferenceStore
				.getInstance(getApplicationContext());
		String remember = prefStore.getString("fzzq_remember");
		String tradeType = prefStore.getString("fzzq_tradetype");

		if ("true".equals(remember)) {
			rememberCheck.setChecked(true);
			if (String.valueOf(3).equals(tradeType)) {
				tabView.clickTab(1);
			}
		}

		fillSavedAccount();
	}

	/**
	 * Uses the first history entry of the current entrust way. For example, history {"A","B"}
	 * fills "A", checks remember and focuses the password; a null or empty history unchecks
	 * remember and focuses the account field.
	 */
	private void fillSavedAccount() {
		String account = null;
		String[] accounts = TradeAccountHelper.getAccountHistory(entrustWay
				.getType());
		if ((accounts != null) && (accounts.length > 0)) {
			account = accounts[0];
		}

		if (!LicenseUtil.isEmpty(account)) {
			rememberCheck.setChecked(true);
			accountEdit.setText(account);
			passwordEdit.requestFocus();
		} else {
			rememberCheck.setChecked(false);
			accountEdit.requestFocus();
		}
	}

	/**
	 * entrustWay must be set first, because loadAccountAdapter and later fillSavedAccount both
	 * read its type.
	 */
	private void initFzzqViews() {
		entrustWay = WinnerApplication.getInstance().getDataHandler()
				.getEntrustWay(1);

		tabView = ((HsTabView) findViewById(R.id.tabview));
		tabView.addTabByResId(R.string.fzzq_normal_login, R.id.sv);
		tabView.addTabByResId(R.string.fzzq_margin_login, R.id.sv);
		tabView.setSelectListener(selectListener);

		logoView = ((ImageView) findViewById(R.id.login_logo));
		normalAccountLayout = ((LinearLayout) findViewById(R.id.normal_account_layout));
		tokenLayout = ((LinearLayout) findViewById(R.id.token_layout));
		accountEdit = ((AutoCompleteTextView) findViewById(R.id.fzzq_login_account));

		loadAccountAdapter();

		passwordEdit = ((EditText) findViewById(R.id.fzzq_login_pass));
		captchaEdit = ((EditText) findViewById(R.id.fzzq_login_code));
		rememberCheck = ((CheckBox) findViewById(R.id.remember));

		captchaView = ((ImageAffix) findViewById(R.id.captcha_view));
		this.captchaView.setOnClickListener(new CaptchaClickListener(this));

		// The validation row starts hidden; checkCaptcha tests the code only while captchaEdit is
		// shown.
		setValidationRowVisible(false);
		dynPwdEdit = ((EditText) findViewById(R.id.fzzq_login_token));

		keyboard = ((HsNumSoftKeyBoard) findViewById(R.id.keyboard));
		keyboard.setActivity(this);
		keyboard.addEditText(accountEdit);
		keyboard.addEditText(passwordEdit);
		keyboard.setNextClickListener(new KeyboardCallback(this));
		keyboard.setKeyEnabled(false);

		findViewById(R.id.fzzq_login_booking).setOnClickListener(
				linkClickListener);
		findViewById(R.id.fzzq_login_help).setOnClickListener(
				linkClickListener);
		findViewById(R.id.fzzq_login_site_info).setOnClickListener(
				linkClickListener);

		// These run last because they need the captcha view, tabs, checkbox and account field
		// found above.
		refreshCaptcha();
		initRememberState();
	}

	/**
	 * A null history leaves whatever adapter the field already had, so after a tab switch to a
	 * type with no history, the previous type's dropdown stays in place.
	 */
	private void loadAccountAdapter() {
		String[] accounts = TradeAccountHelper.getAccountHistory(entrustWay
				.getType());
		if (accounts != null) {
			ArrayAdapter adapter = new ArrayAdapter<>(this,
					R.layout.trade_login_account_dropdown_item, accounts);
			accountEdit.setAdapter(adapter);
		}
	}

	/**
	 * The field is cleared before the entrust way changes, and the history lookups that follow
	 * then read type 3.
	 */
	private void switchToMargin() {
		clearAccountInput();
		this.entrustWay = WinnerApplication.getInstance().getDataHandler()
				.getEntrustWay(3);

		accountEdit.setHint(R.string.fzzq_login_account);

		fillSavedAccount();
		loadAccountAdapter();
	}

	/**
	 * Mirror of switchToMargin for type 1.
	 */
	private void switchToNormal() {
		clearAccountInput();
		this.entrustWay = WinnerApplication.getInstance().getDataHandler()
				.getEntrustWay(1);

		accountEdit.setHint(R.string.fzzq_login_account);

		fillSavedAccount();
		loadAccountAdapter();
	}

	/**
	 * runOnUiThread runs the refresher at once on the UI thread and queues it from any other
	 * thread.
	 */
	private void refreshCaptcha() {
		runOnUiThread(new FzzqLoginViewRefresher(this));
	}

	/**
	 * With the captcha field hidden the check passes. When it is shown, an empty input or one not
	 * exactly equal to the view's text shows a message and returns false; for example, "ab12"
	 * against "AB12" fails because equals is case-sensitive.
	 */
	private boolean checkCaptcha() {
		boolean valid = false;

		String input = String.valueOf(this.captchaEdit.getText());
		String expected = this.captchaView.getCaptchaText();

		if (this.captchaEdit.isShown()) {
			if (LicenseUtil.isEmpty(input)) {
				showMessage("验证码不能为空！");
				return valid;
			}
			if (!input.equals(expected)) {
				showMessage("验证码不正确！");
				return valid;
			}
		}

		return true;
	}

	/**
	 * Used in dynamic password mode. There is no field read, keyboard check or captcha check, so
	 * accountInput and password must already hold the kept values.
	 */
	private void doLogin() {
		sendLogin();
	}

	/**
	 * Type 1 sends a SecuLoginPacket; any other type, including 3, sends a MarginLoginPacket. The
	 * progress display appears after the send call returns.
	 */
	private void sendLogin() {
		if (entrustWay.getType() == 1)
			sendSecuLogin();
		else {
			sendMarginLogin();
		}
		showLoginProgress();
	}

	/**
	 * Safety is "3" with the typed dynamic password and "1" otherwise; input content is fixed at
	 * "6".
	 */
	private void sendSecuLogin() {
		SecuLoginPacket packet = new SecuLoginPacket();
		packet.setAccountContent(accountInput);
		packet.setPassword(password);
		packet.setInputContent("6");
		packet.setOpEntrustWay(entrustWayValue);

		if (tokenEnabled) {
			packet.setDynPwd(dynPwdEdit.getText().toString());
			packet.setEtstSafety("3");
		} else {
			packet.setEtstSafety("1");
		}

		NetworkGateway.sendTradePacket(packet, networkListener, false);
	}

	/**
	 * Same fields as sendSecuLogin but set through setEntrustSafety and sent via
	 * TradeQuoteRequests; the reply comes back to the same networkListener.
	 */
	private void sendMarginLogin() {
		MarginLoginPacket packet = new MarginLoginPacket();
		packet.setAccountContent(accountInput);
		packet.setPassword(password);
		packet.setInputContent("6");
		packet.setOpEntrustWay(entrustWayValue);

		if (tokenEnabled) {
			packet.setDynPwd(dynPwdEdit.getText().toString());
			packet.setEntrustSafety("3");
		} else {
			packet.setEntrustSafety("1");
		}

		TradeQuoteRequests.sendMarginLogin(packet, networkListener);
	}

	/**
	 * The title fallback runs before the checks. && short-circuits, so the captcha message can
	 * appear only after keyboard.canLogin passes.
	 */
	private void collectAndLogin() {
		accountInput = String.valueOf(accountEdit.getText());
		password = String.valueOf(passwordEdit.getText());
		entrustWayValue = entrustWay.getTitle();
		if (LicenseUtil.isEmpty(this.entrustWayValue)) {
			this.entrustWayValue = "7";
		}

		if ((keyboard.canLogin()) && (checkCaptcha()))
			sendLogin();
	}

	/**
	 * Runs after a login reply that carries a fund account. When remember is checked, it stores
	 * the flag, the account under "fzzq_account" plus the type (for example "fzzq_account3") and
	 * the type itself. When unchecked, it removes those three keys. The history update comes
	 * before the grouped writes, and both run while holding the lock on the shared store instance.
	 */
	private void saveRememberState() {
		PreferenceStore prefStore = PreferenceStore
				.getInstance(getApplicationContext());
		if (this.rememberCheck.isChecked())
			synchronized (prefStore) {
				recordAccountHistory(prefStore, true);
				prefStore.getDatabase().beginTransaction();
				prefStore.putString("fzzq_remember", "true", null);
				prefStore.putString("fzzq_account" + entrustWay.getType(),
						accountEdit.getText().toString(), null);
				prefStore.putString("fzzq_tradetype",
						String.valueOf(entrustWay.getType()), null);
				prefStore.getDatabase().setTransactionSuccessful();
				prefStore.getDatabase().endTransaction();
			}
		else
			synchronized (prefStore) {
				recordAccountHistory(prefStore, false);
				prefStore.getDatabase().beginTransaction();
				prefStore.remove("fzzq_remember");
				prefStore.remove("fzzq_account" + entrustWay.getType());
				prefStore.remove("fzzq_tradetype");
				prefStore.getDatabase().setTransactionSuccessful();
				prefStore.getDatabase().endTransaction();
			}
	}

	/**
	 * The requested next page wins unless it is missing or equal to this page's id. For a margin
	 * login, any next id not starting with "1-21-9" is replaced by "1-21-9". For example, next
	 * "1-21-4" with type 3 opens "1-21-9", while no next id with type 1 opens "1-21-4". Any other
	 * type with no next id opens nothing.
	 */
	private void jumpNextActivity() {
		Intent intent = getIntent();
		String nextActivityId = intent.getStringExtra("next_activity_id");
		if ((nextActivityId != null) && (!nextActivityId.equals(getActivityId())))
			if ((entrustWay.getType() == 3)
					&& (!nextActivityId.startsWith("1-21-9")))
				ActivityLauncher.openPageWithIntent(this, "1-21-9", intent);
			else
				ActivityLauncher.openPageWithIntent(this, nextActivityId, intent);
		else if (entrustWay.getType() == 1)
			ActivityLauncher.openPageWithIntent(this, "1-21-4", intent);
		else if (entrustWay.getType() == 3)
			ActivityLauncher.openPageWithIntent(this, "1-21-9", intent);
	}

	/**
	 * The dialog is cancelable by the user. The title bar swaps the search button for the progress
	 * bar, using View.VISIBLE and View.GONE as 0 and 8.
	 */
	private void showLoginProgress() {
		this.progressDialog = ProgressDialog.show(this, null, "登录中...", true);
		this.progressDialog.setCancelable(true);
		this.progressBar.setVisibility(0);
		this.searchButton.setVisibility(8);
	}

	private void restoreLoginButton() {
		runOnUiThread(new RestoreLoginButtonTask(this));
	}

	/**
	 * Clears the account text, then queues the view reset on the UI thread.
	 */
	private void clearAccountInput() {
		this.accountEdit.setText("");
		resetLoginView();
	}

	private void resetLoginView() {
		runOnUiThread(new ResetLoginViewTask(this));
	}

	/**
	 * Sends the login: in dynamic password mode straight through doLogin, otherwise through
	 * collectAndLogin's reads and checks.
	 */
	@Override
	public void showSoftKeyboard() {
		if (tokenEnabled)
			doLogin();
		else
			collectAndLogin();
	}

	/**
	 * Extras choose one branch. A timeout flag or a token error flag shows a dialog and skips the
	 * prefill; otherwise the account and trade type extras are applied.
	 */
	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_fzzq_login_activity);
		super.initViews(savedInstanceState);

		initFzzqViews();

		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
			if (bundle.getBoolean("ifshowdialog")) {
				new AlertDialog.Builder(this)
						.setMessage(R.string.tip_trade_outtime)
						.setPositiveButton("确定", new CloseDialogListener(this))
						.show();
			} else if (bundle.getBoolean("SHOW_TOKEN_ERROR")) {
				new AlertDialog.Builder(this)
						.setMessage(R.string.tip_trade_token_error)
						.setPositiveButton("确定",
								new CloseDialogListener(this)).show();
			} else {
				applyLoginArgs(bundle.getString("login_account"),
						bundle.getString("login_account_type"),
						bundle.getString("login_trade_type"));
			}
	}

	/**
	 * Only without a custom title are searchButton and progressBar found, and showLoginProgress
	 * dereferences both. keyboard is used here too, so it must already have been found.
	 */
	@Override
	protected void initTitleBar() {
		if (!hasCustomTitle()) {
			getWindow().setFeatureInt(7, R.layout.winner_title_fzzq_login);

			screenLayout = ((RelativeLayout) findViewById(R.id.screen));
			titleText = ((TextView) findViewById(R.id.title_text));
			homeButton = ((ImageButton) findViewById(R.id.home_button));
			homeButton.setOnClickListener(getHomeClickListener());

			searchButton = ((Button) findViewById(R.id.search_button));
			searchButton.setOnClickListener(defaultClickListener);

			progressBar = ((ProgressBar) findViewById(R.id.progressbar));
			keyboard.setExtraButton(searchButton);
			titleText.setText("证券交易登录");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Returns a fresh list, so callers cannot change the bar's own items through it.
	 */
	@Override
	public List<MenuItem2> loadMenuItems() {
		return new ArrayList<MenuItem2>(menuBar.items);
	}

	/**
	 * Both menu items send the login; in dynamic password mode it carries the typed token.
	 */
	@Override
	public boolean handleMenuItemClick(View v, MenuItem2 menuItem) {
		if (menuItem == loginMenuItem || menuItem == dynamicMenuItem) {
			showSoftKeyboard();
			return true;
		}
		return super.handleMenuItemClick(v, menuItem);
	}

	/**
	 * Records "account,type,6"; for example, account "12345" on type 3 gives "12345,3,6". A null
	 * store falls back to the shared instance.
	 */
	private void recordAccountHistory(PreferenceStore store, boolean remember) {
		if (store == null) {
			store = PreferenceStore
					.getInstance(getApplicationContext());
		}
		int type = entrustWay.getType();
		TradeAccountHelper.updateAccountHistory(store,
				new StringBuilder(accountEdit.getText().toString()).append(",")
						.append(type).append(",").append("6").toString(),
				remember);
	}

	/**
	 * No fund account means only a message is shown, and nothing is stored or remembered. Empty
	 * user data falls back to the fund account. The login date and time form the key saved as the
	 * account's login date.
	 */
	private void handleSecuLogin(INetworkEvent event) {
		SecuLoginPacket packet = new SecuLoginPacket(event.getMessageBody());
		String fundAccount = packet.getFundAccount();
		if (LicenseUtil.isEmpty(fundAccount)) {
			showMessage("柜台没有返回资金账号！");
		} else {
			String branchNo = packet.getBranchNo();
			String sessionNum = packet.getSessionNum();
			String userData = packet.getUserData();
			if (LicenseUtil.isEmpty(userData)) {
				userData = fundAccount;
			}
			String clientId = packet.getClientId();
			packet.getAlertInfo();

			String accountId = TradeAccountHelper.buildAccountKey(
					packet.getLoginDate(), packet.getLoginTime());

			saveLoginAccount(null, accountId, fundAccount, branchNo, clientId,
					sessionNum, userData);

			saveRememberState();

			TradeQuoteRequests.reportOpRecord(fundAccount, "2");
		}
	}

	/**
	 * Unlike the ordinary login, this stores the reply's init date and passes no session number or
	 * user code.
	 */
	private void handleMarginLogin(INetworkEvent event) {
		MarginLoginPacket packet = new MarginLoginPacket(event.getMessageBody());
		String fundAccount = packet.getFundAccount();
		if (LicenseUtil.isEmpty(fundAccount)) {
			showMessage("柜台没有返回资金账号！");
		} else {
			String branchNo = packet.getBranchNo();
			String clientId = packet.getClientId();

			String accountId = TradeAccountHelper.buildAccountKey(
					packet.getLoginDate(), packet.getLoginTime());

			saveLoginAccount(packet.getInitDate(), accountId, fundAccount,
					branchNo, clientId, null, null);

			saveRememberState();

			TradeQuoteRequests.reportOpRecord(fundAccount, "2");
		}
	}

	/**
	 * Only function 200 is routed to a handler, chosen by the current entrust way type. The
	 * account info query runs for any reply outside dynamic password mode.
	 */
	private void onLoginEvent(INetworkEvent event) {
		retryCount = 0;
		// function id 200 is the login reply
		if ((200 == event.getFunctionId())
				&& (entrustWay.getType() == 1))
			handleSecuLogin(event);
		else if ((200 == event.getFunctionId())
				&& (entrustWay.getType() == 3)) {
			handleMarginLogin(event);
		}

		if (!tokenEnabled) {
			TradeAccountHelper.queryAccountInfo(new BrokerLoginActionListener(
					this));
		}
	}

	/**
	 * Opens page "1-90" with the url and title passed as extras.
	 */
	private void openWebPage(String title, String url) {
		Intent intent = new Intent();
		intent.putExtra("key_url", url);
		intent.putExtra("activity_title_key", title);
		ActivityLauncher.openPageWithIntent(this, "1-90", intent);
	}

	/**
	 * A "3" trade type clicks the second tab and any other non-blank value clicks the first. A
	 * blank value leaves the tab as it is, and an empty account leaves the field as it is.
	 */
	private void applyLoginArgs(String account, String accountType,
			String tradeType) {
		if (!LicenseUtil.isBlank(tradeType)) {
			if (String.valueOf(3).equals(tradeType))
				tabView.clickTab(1);
			else {
				tabView.clickTab(0);
			}
		}

		if (!LicenseUtil.isEmpty(account)) {
			accountEdit.setText(account);
			passwordEdit.requestFocus();
		}
	}

	/**
	 * The attributes map carries init_date, SessionNo and UserCode, and each may be null depending
	 * on which login produced the reply. Branch number fills both branch fields, and the account
	 * is added with true as the second argument.
	 */
	private void saveLoginAccount(String initData, String accountId,
			String fundAccount, String branchNo, String clientId,
			String sessionNo, String userCode) {
		Map<String, String> attributes = new HashMap<>();
		attributes.put("init_date", initData);

		AccountInfo info = new AccountInfo();
		info.setAttributes(attributes);
		info.setFundAccount(fundAccount);
		info.setBranchNo(branchNo);
		info.setOpBranchNo(branchNo);
		info.setLoginDate(accountId);
		info.setClientId(clientId);
		info.setAccountContent(accountInput);
		info.setPassword(password);
		info.setEntrustWay(entrustWay);
		info.setClientName("6");

		attributes.put("SessionNo", sessionNo);
		attributes.put("UserCode", userCode);

		WinnerApplication.getInstance().getDataHandler()
				.addAccount(info, true);
	}

	/**
	 * Uses View.VISIBLE and View.GONE as 0 and 8.
	 */
	private void setValidationRowVisible(boolean visible) {
		if (visible)
			this.findViewById(R.id.validation_row).setVisibility(0);
		else
			this.findViewById(R.id.validation_row).setVisibility(8);
	}

	// Accessors used by the listener, callback and task classes.
	public static void openWebPage(FzzqLoginActivity activity, String title, String url) {
		activity.openWebPage(title, url);
	}

	public static void switchToNormalLogin(FzzqLoginActivity activity) {
		activity.switchToNormal();
	}

	public static void switchToMarginLogin(FzzqLoginActivity activity) {
		activity.switchToMargin();
	}

	/**
	 * Guards against a dialog that was never shown, since progressDialog is set only by
	 * showLoginProgress.
	 */
	public static void dismissLoadingDialog(FzzqLoginActivity activity) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}

	public static void resetLoginView(FzzqLoginActivity activity) {
		activity.resetLoginView();
	}

	public static void handleLoginFailure(FzzqLoginActivity activity) {
		activity.restoreLoginButton();
	}

	public static void handleLoginResult(FzzqLoginActivity activity, INetworkEvent event) {
		activity.onLoginEvent(event);
	}

	/**
	 * Dynamic password mode: the counter asked for the token, so the token row replaces the account
	 * rows and the next login sends the typed token with the kept account and password.
	 */
	public static boolean isDynamicPasswordMode(FzzqLoginActivity activity) {
		return activity.tokenEnabled;
	}

	public static void setDynamicPasswordMode(FzzqLoginActivity activity, boolean enabled) {
		activity.tokenEnabled = enabled;
	}

	public static LinearLayout getNormalLoginLayout(FzzqLoginActivity activity) {
		return activity.normalAccountLayout;
	}

	public static LinearLayout getDynamicLoginLayout(FzzqLoginActivity activity) {
		return activity.tokenLayout;
	}

	public static void updateLoginViews(FzzqLoginActivity activity) {
		activity.runOnUiThread(new BrokerLoginViewRefresher(activity));
	}

	/**
	 * The safety level of the login being sent: 3 with the dynamic password, else 1.
	 */
	public static int getLoginStep(FzzqLoginActivity activity) {
		return activity.tokenEnabled ? 3 : 1;
	}

	public static void setMenuShown(FzzqLoginActivity activity, boolean shown) {
		activity.rootLayout.findViewById(R.id.main_down_layout).setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	public static MenuItem2 getLoginMenuItem(FzzqLoginActivity activity) {
		return activity.loginMenuItem;
	}

	public static MenuItem2 getDynamicMenuItem(FzzqLoginActivity activity) {
		return activity.dynamicMenuItem;
	}

	public static EditText getAccountEdit(FzzqLoginActivity activity) {
		return activity.accountEdit;
	}

	public static EditText getPasswordEdit(FzzqLoginActivity activity) {
		return activity.passwordEdit;
	}

	/**
	 * These set the values that doLogin sends in dynamic password mode, since that path does not
	 * read the edit fields.
	 */
	public static void setSavedAccount(FzzqLoginActivity activity, String account) {
		activity.accountInput = account;
	}

	public static void setSavedPassword(FzzqLoginActivity activity, String password) {
		activity.password = password;
	}

	/**
	 * The account info has arrived after a login: the page the login was opened for is shown.
	 */
	public static void refresh(FzzqLoginActivity activity) {
		dismissLoadingDialog(activity);
		activity.restoreLoginButton();
		activity.jumpNextActivity();
		// finish runs after the next page is launched, so this login page closes once that page is
		// started.
		activity.finish();
	}
}
