/*
 * Runs a trade login screen. It builds the login form from the configured entrust ways (trade
 * types), lets the user pick a trade type, branch, account type and safety check, and then handles
 * the login reply. Setup runs in initViews(Bundle): it reads the hybrid flags from the intent
 * extras, binds the widgets and fills the trade-type spinner. refreshLoginOptions then rebuilds
 * the branch, account-type and safety-type lists for currentServer and restores the remembered
 * account for tradeTypeIndex. A reply with the expected event id is parsed into
 * customerLoginPacket, may open a follow-up page, finishes the screen, and saves or clears the
 * remembered account under preference keys that end in tradeTypeIndex.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.customer.CustomerUserLoginPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.ImageAffix;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.TradeAccountManager;
import unnamed.EntrustWay;
import unnamed.AccountTypeItem;
import unnamed.NetworkGateway;
import unnamed.PreferenceStore;
import unnamed.LicenseUtil;
import unnamed.ActivityLauncher;
import unnamed.LoginTypeSelectedListener;
import unnamed.DeleteAccountListener;
import unnamed.CloseDialogListener;
import unnamed.LoginSafetyTypeSelectedListener;
import unnamed.LoginBranchSelectedListener;
import unnamed.ActivityClickListener;
import unnamed.ProviderSelectListener;
import unnamed.LoginSaveTask;
import unnamed.LoginResponseHandler;
import unnamed.LoginOption;
import unnamed.AccountItem;
import unnamed.AccountInfo;

/**
 * The private state is exposed through static accessors that take the activity as their first
 * argument, so code outside the class can read and write it. Setup starts in the initViews(Bundle)
 * override.
 */
public class LoginActivity extends TradeAbstractActivity {
	private Spinner tradeTypeSpinner;
	private Spinner salesDepartmentSpinner;
	private Spinner accountTypeSpinner;
	private Spinner accountSpinner;
	private EditText accountEdit;
	private EditText passwordEdit;
	private EditText safetyPasswordEdit;
	private TextView captchaReloadLabel;
	private CheckBox rememberCheck;
	private Button loginButton;
	private Button cancelButton;
	private Button newAccountButton;
	private Button deleteButton;
	private ImageAffix captchaView;

	/**
	 * Set and read only through the static setProgressDialog and getProgressDialog helpers;
	 * nothing in this class shows or dismisses it.
	 */
	private ProgressDialog progressDialog2;

	private TableRow verifyRow;
	private TableRow safetyPwdRow;
	private TableRow safetyTypeRow;
	private Spinner safetyTypeSpinner;
	private TextView safetyPwdLabel;
	private TableRow tradeTypeRow;
	/**
	 * Written only by setPendingPosition and read only by getPendingPosition; the class's own
	 * methods do not use it.
	 */
	private int pendingPosition = 0;

	/**
	 * Position of the chosen name in the de-duplicated trade-type list, and also the suffix of the
	 * per-trade-type preference keys, so index 2 reads and writes "remember2", "account2",
	 * "branchno2" and "acctype2". It starts at 0 and keeps that value when the saved "tradetype"
	 * is missing or not a number.
	 */
	private int tradeTypeIndex;
	/**
	 * The entrust way the form is built from. loadTradeTypes first sets it to the first configured
	 * way and then to the one whose name matches the selected entry. refreshLoginOptions
	 * dereferences it without a null check, so it must be set before that runs.
	 */
	private EntrustWay currentServer;

	/**
	 * Extra account type that refreshLoginOptions appends in hybrid mode, and only when no
	 * configured option has the same inputContent. The instance is static and shared, so the same
	 * object goes into every such list.
	 */
	private static final AccountTypeItem defaultAccountType = new AccountTypeItem(
			"用户账号", "1", "0");
	private String hybridTitle;

	/**
	 * Id of the outstanding login request. handleLoginEvent acts only on replies that carry this
	 * id or 0.
	 */
	private int eventId = 0;
	private boolean captchaRequired = false;
	/**
	 * True when any of the three hybrid flags is set. It switches the title and lets the
	 * account-type list gain and preselect defaultAccountType.
	 */
	private boolean hybrid = false;
	private boolean hybridDt = false;
	private boolean hybridIr = false;
	private boolean hybridData = false;
	/**
	 * Changed only through setAccountBound. getAccountBound and isCustomerLogin both return it.
	 */
	private boolean accountBound = false;

	/**
	 * Rebuilt in place by refreshLoginOptions from the server's safety mode. The same list object
	 * is handed to the safety spinner's ArrayAdapter, which keeps a reference to it.
	 */
	private List<AccountItem> safetyTypes = new ArrayList<AccountItem>(4);

	/**
	 * Listener objects are built at field initialisation with this activity, before any view
	 * exists. They are attached to widgets later in initViews().
	 */
	AdapterView.OnItemSelectedListener safetyTypeListener = new LoginSafetyTypeSelectedListener(
			this);
	AdapterView.OnItemSelectedListener branchListener = new LoginBranchSelectedListener(
			this);
	private View.OnClickListener clickListener = new ActivityClickListener(
			this);

	/**
	 * Holds the parsed reply; handleLoginEvent replaces it on each accepted reply. The secu,
	 * futures and margin packets are set only through their static setters.
	 */
	private CustomerUserLoginPacket customerLoginPacket;
	private SecuLoginPacket secuLoginPacket;
	private FutsLoginPacket futsLoginPacket;
	private MarginLoginPacket marginLoginPacket;

	/**
	 * Null until onActivityResult parses the configured option args. After that it holds only the
	 * options whose accountType matches the returned trade type.
	 */
	private List<LoginOption> loginOptions;

	/**
	 * Like every static helper below, this reads or writes a private member directly. The setters
	 * return the value they just assigned.
	 */
	public static boolean getHybridDt(LoginActivity loginActivity) {

		return loginActivity.hybridDt;

	}

	public static boolean getHybridIr(LoginActivity loginActivity) {

		return loginActivity.hybridIr;

	}

	public static boolean getHybridData(LoginActivity loginActivity) {

		return loginActivity.hybridData;

	}

	public static AccountTypeItem getDefaultAccountType() {

		return defaultAccountType;

	}

	public static boolean getCaptchaRequired(LoginActivity loginActivity) {

		return loginActivity.captchaRequired;

	}

	public static List getLoginOptions(LoginActivity loginActivity) {

		return loginActivity.loginOptions;

	}

	/**
	 * 添加一套虚拟键盘，并绑定滚动区域和账号、密码、安全密码输入框
	 */
	private void initSoftKeyboard() {
		// The two password fields are looked up again by id, while accountEdit comes from the
		// field. initViews() must therefore already have run, which initViews(Bundle) ensures by
		// calling this after it.
		EditText passwordEdit = (EditText) this.findViewById(R.id.password);

		EditText safetyPasswordEdit = (EditText) this
				.findViewById(R.id.safety_password);
		this.scrollView = (ScrollView) findViewById(R.id.sv);
		// One keyboard instance is given the scroll view and bound to all three input fields. The
		// scroll view it is given is the one this method also stores in the scrollView field.
		this.secondSoftKeyboard = new MySoftKeyBoard(this, 0);
		this.secondSoftKeyboard.setScrollView(this.scrollView);
		this.secondSoftKeyboard.bindEditText(safetyPasswordEdit);
		this.secondSoftKeyboard.bindEditText(this.accountEdit);
		this.secondSoftKeyboard.bindEditText(passwordEdit);
	}

	/**
	 * 配置项中是否启用集中交易
	 */
	private boolean isCenterTradeEnabled() {
		// Read from the config service on every call. When it is true, refreshLoginOptions hides
		// the branch row whatever the server's argument table holds.
		return WinnerApplication.getInstance().getConfigService()
				.getBoolean("trade_secu_centertrade");

	}

	/**
	 * Binds every widget field and attaches the shared click listener to the cancel, login,
	 * captcha-reload and delete controls. It must run before loadTradeTypes and
	 * refreshLoginOptions, which use these spinners, rows and edit fields.
	 */
	private void initViews() {
		deleteButton = (Button) this.findViewById(R.id.del);
		tradeTypeRow = (TableRow) this.findViewById(R.id.tradeTypeRow);
		tradeTypeSpinner = (Spinner) this.findViewById(R.id.tradetypespinner);
		safetyTypeRow = (TableRow) this.findViewById(R.id.safety_type_row);
		safetyTypeSpinner = (Spinner) this.findViewById(R.id.safety_type);
		safetyTypeSpinner.setOnItemSelectedListener(safetyTypeListener);
		safetyPwdLabel = (TextView) this.findViewById(R.id.safety_pwd_label);
		verifyRow = (TableRow) this.findViewById(R.id.verify_row);
		safetyPwdRow = (TableRow) this.findViewById(R.id.safety_pwd_row);
		salesDepartmentSpinner = (Spinner) this
				.findViewById(R.id.sales_department);
		accountTypeSpinner = (Spinner) this.findViewById(R.id.account_type);
		accountEdit = (EditText) this.findViewById(R.id.accountedit);
		accountEdit.setText("");
		accountSpinner = (Spinner) this.findViewById(R.id.account);
		// The saved-account spinner row is hidden from the start, although accountSpinner is still
		// bound and exposed through its getters.
		this.findViewById(R.id.accountsprow).setVisibility(View.GONE);
		passwordEdit = (EditText) this.findViewById(R.id.password);
		safetyPasswordEdit = (EditText) this
				.findViewById(R.id.safety_password);
		captchaReloadLabel = (TextView) this.findViewById(R.id.captcha_reload);
		rememberCheck = (CheckBox) this.findViewById(R.id.remember);
		loginButton = (Button) this.findViewById(R.id.login_btn);
		cancelButton = (Button) this.findViewById(R.id.cancel_btn);
		captchaView = (ImageAffix) this.findViewById(R.id.captcha_view);
		cancelButton.setOnClickListener(clickListener);
		loginButton.setOnClickListener(clickListener);
		captchaReloadLabel.setOnClickListener(clickListener);
		// The new-account button is detached from its parent layout, so it never appears on screen
		// even though the field still refers to it.
		this.newAccountButton = (Button) this.findViewById(R.id.new_account);
		((LinearLayout) ((LinearLayout) this.newAccountButton.getParent()))
				.removeView(newAccountButton);

		deleteButton.setOnClickListener(clickListener);

	}

	/**
	 * 加载交易方式
	 */
	private void loadTradeTypes() {
		String selectedTradeType = null;
		// With no entrust ways configured, the screen shows a message and closes. The return stops
		// the get(0) below from running on an empty list.
		if (WinnerApplication.getInstance().getDataHandler().getEntrustWays()
				.size() == 0) {
			showStatusMessage("未配置交易！");
			this.finish();
			return;
		}
		currentServer = WinnerApplication.getInstance().getDataHandler()
				.getEntrustWays().get(0);
		if (WinnerApplication.getInstance().getDataHandler().getEntrustWays()
				.size() > 0) {
			// 对交易方式名称进行去重
			List<String> nameList = new ArrayList<String>();
			for (int i = 0; i < WinnerApplication.getInstance()
					.getDataHandler().getEntrustWays().size(); i++) {
				String name = WinnerApplication.getInstance().getDataHandler()
						.getEntrustWays().get(i).getName();
				if (!nameList.contains(name)) {
					nameList.add(name);
				}
			}
			// An empty array lets toArray allocate one of the right size, so the adapter gets
			// exactly the unique names in configuration order.
			CharSequence[] tradeTypes_ = new CharSequence[0];
			ArrayAdapter<CharSequence> adapter_ = new ArrayAdapter<CharSequence>(
					this, android.R.layout.simple_spinner_item, nameList
							.toArray(tradeTypes_));
			adapter_.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			this.tradeTypeSpinner.setAdapter(adapter_);

			PreferenceStore ps = PreferenceStore
					.getInstance(getApplicationContext());
			// The saved trade type is stored as a position string. A NumberFormatException is
			// printed and leaves tradeTypeIndex at its earlier value.
			selectedTradeType = ps.getString("tradetype");
			if (selectedTradeType != null) {
				try {
					tradeTypeIndex = Integer.parseInt(selectedTradeType);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

			// The saved position is used only if the spinner has that many entries. For example, a
			// saved "3" with two unique names falls back to position 0 and the first entrust way.
			if (tradeTypeSpinner.getCount() > tradeTypeIndex) {
				tradeTypeSpinner.setSelection(tradeTypeIndex);
				// Names were de-duplicated, so several ways can share the selected name. The loop
				// takes the first way in configuration order whose name matches.
				String selectedName = nameList.get(tradeTypeIndex);
				for (EntrustWay way : WinnerApplication.getInstance()
						.getDataHandler().getEntrustWays()) {
					if (TextUtils.equals(way.getName(), selectedName)) {
						currentServer = way;
						break;
					}
				}
			} else {
				tradeTypeSpinner.setSelection(0);
				currentServer = WinnerApplication.getInstance()
						.getDataHandler().getEntrustWays().get(0);
			}
			// The listener is attached only after the initial selection and currentServer have
			// been set here.
			tradeTypeSpinner
					.setOnItemSelectedListener(new ProviderSelectListener(
							this));
		} else {
			tradeTypeRow.setVisibility(View.GONE);
		}

		// Builds the dependent lists for the chosen server. Clearing firstLoad afterwards means
		// later refreshes preselect the hybrid default only when a remembered login asks for it.
		refreshLoginOptions();
		firstLoad = false;
	}

	/**
	 * 获得用户选择的登录类型
	 */
	private String getSelectedAccountType() {
		// Falls back to "1" when reading the selection throws, for example with no adapter set yet
		// or no selected position. Otherwise it returns String.valueOf of the selected item, which
		// is its toString.
		String type = "1";
		try {
			type = String.valueOf(this.accountTypeSpinner.getAdapter().getItem(
					this.accountTypeSpinner.getSelectedItemPosition()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;

	}

	public static int setEventId(LoginActivity loginActivity, int eventId) {

		return loginActivity.eventId = eventId;

	}

	public static EntrustWay setCurrentServer(LoginActivity loginActivity,
			EntrustWay currentServer) {

		return loginActivity.currentServer = currentServer;

	}

	public static ProgressDialog setProgressDialog(
			LoginActivity loginActivity, ProgressDialog progressDialog) {

		return loginActivity.progressDialog2 = progressDialog;

	}

	public static Spinner getAccountTypeSpinner(LoginActivity loginActivity) {

		return loginActivity.accountTypeSpinner;

	}

	public static CustomerUserLoginPacket setCustomerLoginPacket(
			LoginActivity loginActivity,
			CustomerUserLoginPacket customerLoginPacket) {

		return loginActivity.customerLoginPacket = customerLoginPacket;

	}

	public static MarginLoginPacket setMarginLoginPacket(
			LoginActivity loginActivity,
			MarginLoginPacket marginExtendLoginPacket) {

		return loginActivity.marginLoginPacket = marginExtendLoginPacket;

	}

	public static FutsLoginPacket setFutsLoginPacket(LoginActivity loginActivity,
			FutsLoginPacket futsExtendLoginPacket) {
		return loginActivity.futsLoginPacket = futsExtendLoginPacket;
	}

	public static SecuLoginPacket setSecuLoginPacket(LoginActivity loginActivity,
			SecuLoginPacket secuExtendLoginPacket) {
		return loginActivity.secuLoginPacket = secuExtendLoginPacket;
	}

	public static void saveLoginState(LoginActivity loginActivity,
			PreferenceStore ps, boolean rememberLastLogin) {
		loginActivity.saveLoginState(ps, rememberLastLogin);
	}

	public static void handleLoginEvent(LoginActivity loginActivity,
			INetworkEvent event) {
		loginActivity.handleLoginEvent(event);
	}

	public static void maskString(LoginActivity loginActivity, String name) {
		loginActivity.maskString(name);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Handles only request code 0 with a non-zero result code. The returned action is expected
		// to be "broker&tradeType", for example "0101&2" gives broker "0101" and trade type "2".
		// Any other shape leaves both values empty.
		if (requestCode == 0 && resultCode != 0) {
			String broker = "";
			String tradeType = "";
			String[] s = data.getAction().split("&");
			if (s != null && s.length == 2) {
				broker = s[0];
				tradeType = s[1];
			}

			// When no option args are configured, the method returns and keeps the previous
			// loginOptions and spinner selection.
			String[] opts = getWinnerApplication().getPreferences()
					.getOptionArgs();// 获得配置项中有关登录的设置
			if (null == opts || 0 == opts.length)
				return;

			// The list is rebuilt on each result and keeps only options whose accountType equals
			// the returned trade type.
			loginOptions = new ArrayList<LoginOption>();

			for (int i = 0; i < opts.length; i++) {
				LoginOption option = new LoginOption(this);
				option.parse(opts[i]);

				if (option.accountType.equals(tradeType))
				{
					loginOptions.add(option);
					if (option.branchNo.equals(broker))
					{
						// Index within the filtered list of the last option whose branchNo matches
						// the broker. If none matches, selectedOption keeps its earlier value.
						selectedOption = loginOptions.size() - 1;
					}
				}
			}

			// 刷新选择列表
			if (WinnerApplication.getInstance().getDataHandler().getEntrustWays() != null) {
				// Finds the first entrust way whose numeric type matches the returned trade type
				// and selects its name in the spinner, then returns. If that throws, for example
				// because the adapter is of another type, the error is printed and the search goes
				// on with the next way.
				for (int i = 0;
				i < WinnerApplication.getInstance().getDataHandler()
						.getEntrustWays().size(); i++) {
					int tag = WinnerApplication.getInstance().getDataHandler()
							.getEntrustWays().get(i).getType();
					if (tradeType.equals("" + tag)) {
						try {
							tradeTypeSpinner
									.setSelection(((ArrayAdapter<CharSequence>) tradeTypeSpinner
											.getAdapter()).getPosition(WinnerApplication
											.getInstance().getDataHandler()
											.getEntrustWays().get(i).getName()));
							return;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

		}
	}

	/**
	 * 记住用户登录信息
	 */
	private void saveLoginState(final PreferenceStore ps,
			final boolean rememberLastLogin) {
		// The save work is posted to the UI thread through LoginSaveTask. handleLoginEvent calls
		// this before it writes the remember keys itself.
		runOnUiThread(new LoginSaveTask(this, ps, rememberLastLogin));
	}

	/***********************************************
	 * 登陆返回：eventId 一致时处理登陆结果
	 ***********************************************/

	private void handleLoginEvent(INetworkEvent event) {
		// Only the reply to the most recent request (eventId) is handled. An event id of 0 is also
		// accepted. The packet is parsed and stored only for a reply that passes this check.
		if (event.getEventId() == eventId || event.getEventId() == 0) {
			customerLoginPacket = new CustomerUserLoginPacket(
					event.getMessageBody());
			loginResponded = true;
			// For function id 20056, the account text typed by the user is stored in
			// TradeAccountManager.lastErrorMessage.
			if (event.getFunctionId() == 20056) {
				TradeAccountManager.lastErrorMessage = accountEdit.getText()
						.toString();
			}
			// The follow-up intent carries any "web_url" extra from the starting intent, plus
			// hybridTitle when one was given.
			Intent intent = new Intent();
			String web_url = getIntent().getStringExtra("web_url");
			if (web_url != null) {
				intent.putExtra("web_url", web_url);
			}
			if (hybridTitle != null) {
				intent.putExtra("title", hybridTitle);
			}
			// Skipped if the activity is already finishing. The first set flag, checked in the
			// order Dt, Ir, Data, chooses the page to open.
			if (!this.isFinishing()) {
				if (hybridDt) {
					ActivityLauncher.openPageWithIntent(LoginActivity.this,
							"1-24", intent);
				} else if (hybridIr) {
					ActivityLauncher.openPageWithIntent(LoginActivity.this,
							"1-25", intent);
				} else if (hybridData) {
					ActivityLauncher.openPageWithIntent(LoginActivity.this,
							"1-93", intent);
				}

				this.showStatusMessage("登陆成功");
				TradeAccountManager.initialized = true;
				finish();
			}

			// The preferences are written whether or not the screen was finishing. When "remember"
			// is checked, both the plain keys and the keys suffixed with tradeTypeIndex are
			// written in one transaction. When it is unchecked, only the suffixed keys are
			// removed, so the plain "remember" and "account" keep their old values.
			PreferenceStore ps = PreferenceStore.getInstance(this
					.getApplicationContext());
			saveLoginState(ps, this.rememberCheck.isChecked());
			if (this.rememberCheck.isChecked()) {// 如果选取了 “记住”
				// Locking on the shared PreferenceStore instance keeps the begin, write, commit
				// and end steps from interleaving with other code that locks on the same store.
				synchronized (ps) {
					ps.getDatabase().beginTransaction();
					ps.putString("remember", "true", null);// 保存勾选记住状态
					ps.putString("account", accountEdit.getText().toString(),
							null);// 保存帐号
					ps.putString("remember" + tradeTypeIndex, "true", null);
					ps.putString("account" + tradeTypeIndex, accountEdit
							.getText().toString(), null);
					ps.getDatabase().setTransactionSuccessful();
					ps.getDatabase().endTransaction();
				}
			} else {// 如果没有勾选 则删除该交易方式下记住的账号信息
				synchronized (ps) {
					ps.getDatabase().beginTransaction();
					ps.remove("remember" + tradeTypeIndex);
					ps.remove("account" + tradeTypeIndex);
					ps.getDatabase().setTransactionSuccessful();
					ps.getDatabase().endTransaction();
				}
			}
		}
	}

	private void maskString(final String name) {
		// Asks for confirmation before deleting the named account. Only the positive button does
		// anything, through DeleteAccountListener; the negative button has no listener and only
		// closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认删除账号[" + name + "]的信息")
				.setPositiveButton("确定", new DeleteAccountListener(this))
				.setNegativeButton("取消", null);
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Package-private index into loginOptions, written by onActivityResult.
	 */
	int selectedOption = 0;

	public static boolean setAccountBound(LoginActivity loginActivity, boolean b) {

		return loginActivity.accountBound = b;

	}

	public static int setPendingPosition(LoginActivity loginActivity, int i) {

		return loginActivity.pendingPosition = i;

	}

	public static boolean getHybrid(LoginActivity loginActivity) {

		return loginActivity.hybrid;

	}

	public static boolean setLoginResponded(LoginActivity loginActivity,
			boolean b) {

		return loginActivity.loginResponded = b;

	}

	public static int setTradeTypeIndex(LoginActivity loginActivity, int i) {

		return loginActivity.tradeTypeIndex = i;

	}

	public static boolean isCenterTradeEnabled(LoginActivity loginActivity) {

		return loginActivity.isCenterTradeEnabled();

	}

	public static boolean setCaptchaRequired(LoginActivity loginActivity,
			boolean captchaRequired) {

		return loginActivity.captchaRequired = captchaRequired;

	}

	public static EditText getSafetyPasswordEdit(LoginActivity loginActivity) {

		return loginActivity.safetyPasswordEdit;

	}

	public static List getSafetyTypes(LoginActivity loginActivity) {

		return loginActivity.safetyTypes;

	}

	public static TableRow getVerifyRow(LoginActivity loginActivity) {

		return loginActivity.verifyRow;

	}

	public static TextView getSafetyPwdLabel(LoginActivity loginActivity) {

		return loginActivity.safetyPwdLabel;

	}

	public static boolean getAccountBound(LoginActivity loginActivity) {

		return loginActivity.accountBound;

	}

	public static EditText getAccountEdit(LoginActivity loginActivity) {

		return loginActivity.accountEdit;

	}

	public static EditText getPasswordEdit(LoginActivity loginActivity) {

		return loginActivity.passwordEdit;

	}

	public static ProgressDialog getProgressDialog(LoginActivity loginActivity) {

		return loginActivity.progressDialog2;

	}

	public static CustomerUserLoginPacket getCustomerLoginPacket(
			LoginActivity loginActivity) {

		return loginActivity.customerLoginPacket;

	}

	public static EntrustWay getCurrentServer(LoginActivity loginActivity) {

		return loginActivity.currentServer;

	}

	public static Spinner getSafetyTypeSpinner(LoginActivity loginActivity) {

		return loginActivity.safetyTypeSpinner;

	}

	public static Spinner getSalesDepartmentSpinner(LoginActivity loginActivity) {

		return loginActivity.salesDepartmentSpinner;

	}

	public static SecuLoginPacket getSecuLoginPacket(LoginActivity loginActivity) {

		return loginActivity.secuLoginPacket;

	}

	public static FutsLoginPacket getFutsLoginPacket(LoginActivity loginActivity) {

		return loginActivity.futsLoginPacket;

	}

	public static MarginLoginPacket getMarginLoginPacket(
			LoginActivity loginActivity) {

		return loginActivity.marginLoginPacket;

	}

	public static ImageAffix getCaptchaView(LoginActivity loginActivity) {

		return loginActivity.captchaView;

	}

	public static Spinner getAccountSpinner(LoginActivity loginActivity) {

		return loginActivity.accountSpinner;

	}

	public static int getTradeTypeIndex(LoginActivity loginActivity) {

		return loginActivity.tradeTypeIndex;

	}

	public static boolean getLoginResponded(LoginActivity loginActivity) {

		return loginActivity.loginResponded;

	}

	public static int getPendingPosition(LoginActivity loginActivity) {

		return loginActivity.pendingPosition;

	}

	public static String getSelectedAccountTypeValue(LoginActivity loginActivity) {

		return loginActivity.getSelectedAccountType();

	}

	public static CheckBox getRememberCheck(LoginActivity loginActivity) {

		return loginActivity.rememberCheck;

	}

	public static String getHybridTitle(LoginActivity loginActivity) {

		return loginActivity.hybridTitle;

	}

	// The same state under the names the listener, handler and task classes use.
	public static EntrustWay getEntrustWay(LoginActivity loginActivity) {
		return loginActivity.currentServer;
	}

	public static EntrustWay setEntrustWay(LoginActivity loginActivity, EntrustWay entrustWay) {
		return loginActivity.currentServer = entrustWay;
	}

	public static Spinner getBranchSpinner(LoginActivity loginActivity) {
		return loginActivity.salesDepartmentSpinner;
	}

	public static EditText getSafetyEdit(LoginActivity loginActivity) {
		return loginActivity.safetyPasswordEdit;
	}

	public static Spinner getSafetySpinner(LoginActivity loginActivity) {
		return loginActivity.safetyTypeSpinner;
	}

	public static List<AccountItem> getSafetyItems(LoginActivity loginActivity) {
		return loginActivity.safetyTypes;
	}

	public static Spinner getSavedAccountSpinner(LoginActivity loginActivity) {
		return loginActivity.accountSpinner;
	}

	public static CheckBox getRememberCheckBox(LoginActivity loginActivity) {
		return loginActivity.rememberCheck;
	}

	public static void deleteSavedAccount(LoginActivity loginActivity, String name) {
		loginActivity.maskString(name);
	}

	public static int setLoginEventId(LoginActivity loginActivity, int eventId) {
		return loginActivity.eventId = eventId;
	}

	public static int setCustomerEventId(LoginActivity loginActivity, int eventId) {
		return loginActivity.eventId = eventId;
	}

	public static int getLoginEventId(LoginActivity loginActivity) {
		return loginActivity.eventId;
	}

	/**
	 * The user-account type of the hybrid login is a customer login.
	 */
	public static boolean isCustomerLogin(LoginActivity loginActivity) {
		return loginActivity.accountBound;
	}

	public static void handleCustomerLogin(LoginActivity loginActivity, INetworkEvent event) {
		loginActivity.handleLoginEvent(event);
	}

	/**
	 * A login that has been answered already takes no further reply.
	 */
	public static boolean isLoginCancelled(LoginActivity loginActivity) {
		return loginActivity.loginResponded;
	}

	public static boolean isOpenPageAfterLogin(LoginActivity loginActivity) {
		return loginActivity.hybrid;
	}

	public static String getPageTitle(LoginActivity loginActivity) {
		return loginActivity.hybridTitle;
	}

	public static boolean isTargetPage24(LoginActivity loginActivity) {
		return loginActivity.hybridDt;
	}

	public static boolean isTargetPage25(LoginActivity loginActivity) {
		return loginActivity.hybridIr;
	}

	public static boolean isTargetPage93(LoginActivity loginActivity) {
		return loginActivity.hybridData;
	}

	private boolean marginLogin = false;

	public static boolean setMarginLogin(LoginActivity loginActivity, boolean marginLogin) {
		return loginActivity.marginLogin = marginLogin;
	}

	public static boolean isMarginLogin(LoginActivity loginActivity) {
		return loginActivity.marginLogin;
	}

	/**
	 * Changes only the login button's enabled state; the other controls stay as they are.
	 */
	public static void setLoginEnabled(LoginActivity loginActivity, boolean enabled) {
		loginActivity.loginButton.setEnabled(enabled);
	}

	/**
	 * This screen logs in one account at a time, so a new account is linked to none.
	 */
	public static AccountInfo getLinkedAccount(LoginActivity loginActivity) {
		return null;
	}

	/**
	 * Another trade type was picked: its branches, account types and remembered login are shown.
	 */
	public void onTradeTypeChanged() {
		refreshLoginOptions();
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		// The layout must be set before initViews() looks up any widget.
		setContentView(R.layout.trade_login_activity);

		// The trade connection is set up before the form is built or any request can be sent.
		NetworkGateway.initTradeConnection();

		// The three hybrid flags and the title come from the intent extras, which must be present
		// at this point, since getExtras() is used here without a check.
		hybridDt = this.getIntent().getExtras().getBoolean("isHybridDt");
		hybridIr = this.getIntent().getExtras().getBoolean("isHybridIr");
		hybridData = this.getIntent().getExtras().getBoolean("isHybridData");

		hybrid = hybridDt || hybridIr || hybridData;

		hybridTitle = this.getIntent().getExtras().getString("HybridDtTitle");
		// Order matters here. The widgets must be bound first, and loadTradeTypes then sets
		// currentServer and fills the account-type spinner. Only after that is the account-type
		// listener attached, and the soft keyboard needs accountEdit to be bound already.
		initViews();
		loadTradeTypes();
		accountTypeSpinner
				.setOnItemSelectedListener(new LoginTypeSelectedListener(this));

		initSoftKeyboard();// 添加第二套虚拟键盘

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// Only one branch applies. A timeout notice comes before a token-error notice; when
			// neither flag is set, the extras prefill the form.
			if (bundle.getBoolean("ifshowdialog")) {
				// 登陆超时提示
				new AlertDialog.Builder(LoginActivity.this).setMessage(
						R.string.tip_trade_outtime).setPositiveButton("确定",
						new CloseDialogListener(this)).show();
			} else if (bundle.getBoolean("SHOW_TOKEN_ERROR")) {
				new AlertDialog.Builder(LoginActivity.this).setMessage(
						R.string.tip_trade_token_error).setPositiveButton(
						"确定", new CloseDialogListener(this)).show();
			} else {
				fillLoginFields(bundle.getString("login_account"), bundle
						.getString("login_account_type"), bundle
						.getString("login_trade_type"));
			}
		}
	}

	@Override
	public CharSequence getAppTitle() {
		// Hybrid logins show a user-login title, and all others show a trade-login title.
		return hybrid ? "用户登录" : "交易登录";
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void fillLoginFields(String account, String accountType,
			String tradeType) {
		// Each value is applied only when LicenseUtil.isEmpty returns false for it. A numeric
		// trade type is treated as an entrust-way type and replaced by that way's name. For
		// example, "2" with a way of type 2 named "A" selects "A". A non-numeric value is looked
		// up as a name directly.
		if (!LicenseUtil.isEmpty(tradeType)) {
			List<EntrustWay> list = WinnerApplication.getInstance()
					.getDataHandler().getEntrustWays();
			int tradeTypeId = -1;
			try {
				tradeTypeId = Integer.parseInt(tradeType);
			} catch (Exception e) {

			}
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getType() == tradeTypeId) {
					tradeType = list.get(i).getName();
					break;
				}
			}

			ArrayAdapter<CharSequence> tradeTypeAdapter = (ArrayAdapter<CharSequence>) tradeTypeSpinner
					.getAdapter();
			int position = tradeTypeAdapter.getPosition(tradeType);
			// getPosition returns -1 for a value not in the adapter, so an unknown trade type or
			// account type leaves the current selection unchanged.
			if (position >= 0 && position < tradeTypeAdapter.getCount()) {
				tradeTypeSpinner.setSelection(position);
			}
		}

		if (!LicenseUtil.isEmpty(accountType)) {
			ArrayAdapter<CharSequence> accountTypeAdapter = (ArrayAdapter<CharSequence>) accountTypeSpinner
					.getAdapter();
			int position = accountTypeAdapter.getPosition(accountType);
			if (position >= 0 && position < accountTypeAdapter.getCount()) {
				accountTypeSpinner.setSelection(position);
			}
		}

		if (!LicenseUtil.isEmpty(account)) {
			accountEdit.setText(account);
		}
	}

	public void refreshLoginOptions() {

		// The branch row is shown only when centre trading is off and the first row of the
		// server's argument table has at least one entry. That row supplies the branch names.
		if (!isCenterTradeEnabled()
				&& currentServer.getArgTable() != null
				&& (currentServer.getArgTable().length > 0 && currentServer
						.getArgTable()[0].length >= 1)) {

			findViewById(R.id.stock_branchs).setVisibility(View.VISIBLE);
			@SuppressWarnings("unchecked")
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
					this, android.R.layout.simple_spinner_item,
					currentServer.getArgTable()[0]);
			adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			salesDepartmentSpinner.setAdapter(adapter);
		} else {

			((TableRow) findViewById(R.id.stock_branchs))
					.setVisibility(View.GONE);
		}
		ArrayList<AccountTypeItem> list = currentServer.getOptions();

		// The server's option list is cloned, so appending defaultAccountType later never changes
		// the list that currentServer holds.
		list = list == null ? new ArrayList<AccountTypeItem>()
				: (ArrayList<AccountTypeItem>) list.clone();

		boolean b = false;
		// b records whether any configured option already has the default type's inputContent, so
		// the default is never listed twice.
		for (int i = 0; i < list.size(); i++) {// 保证用户账号不会重复显示
			if (defaultAccountType.inputContent.equals(list.get(i).inputContent))
				b = true;
		}
		int selection = 0; // 用户账号未出现在列表中时加在最后面并选中
		// The default type is appended and preselected only in hybrid mode when it was missing. In
		// every other case, selection stays 0.
		if (b == false && hybrid == true) {
			list.add(defaultAccountType);
			selection = list.size() - 1;
		}

		ArrayAdapter<AccountTypeItem> adapter = new ArrayAdapter<AccountTypeItem>(
				this, android.R.layout.simple_spinner_item, list
						.toArray(new AccountTypeItem[0]));
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		accountTypeSpinner.setAdapter(adapter);

		PreferenceStore ps = PreferenceStore
				.getInstance(getApplicationContext());

		// The remember flag and the saved values are keyed by tradeTypeIndex. For example, with
		// index 1 this reads "remember1", "account1", "branchno1" and "acctype1".
		boolean rememberLastLogin = "true".equals(ps.getString("remember"
				+ tradeTypeIndex));
		rememberCheck.setChecked(rememberLastLogin);

		if (rememberLastLogin == true) {
			// A "login_account" extra takes priority, so the remembered account does not overwrite
			// the one the caller supplied.
			if (this.getIntent().getStringExtra("login_account") == null)
				accountEdit.setText(ps.getString("account" + tradeTypeIndex));
			passwordEdit.setText("");
			String branchNoStr = ps.getString("branchno" + tradeTypeIndex);
			String accountTypeStr = ps.getString("acctype" + tradeTypeIndex);

			// A saved branch or account type that is missing or not a number becomes position 0.
			int branchNo = 0;
			try {
				branchNo = branchNoStr == null ? 0 : Integer
						.parseInt(branchNoStr);
			} catch (NumberFormatException e) {
			}
			int accountType = 0;
			try {
				accountType = accountTypeStr == null ? 0 : Integer
						.parseInt(accountTypeStr);
			} catch (NumberFormatException e) {
			}

			salesDepartmentSpinner.setSelection(branchNo);
			// In hybrid mode, the computed selection replaces the saved account-type position.
			if (hybrid) {
				accountTypeSpinner.setSelection(selection);
			} else {
				accountTypeSpinner.setSelection(accountType);
			}
			passwordEdit.requestFocus();
		} else {
			accountEdit.setText("");
			salesDepartmentSpinner.setSelection(0);
			// Without a remembered login, the hybrid default is preselected only on the first
			// load. Later trade-type changes select position 0.
			if (hybrid && firstLoad) {
				accountTypeSpinner.setSelection(selection);
			} else {
				accountTypeSpinner.setSelection(0);
			}
			passwordEdit.setText("");
		}
		if (safetyTypes.size() > 0) {
			safetyTypes.clear();
		}

		String safetyType = currentServer.getSafetyMode();
		// The safety mode is a "|"-separated list of codes. Codes 1, 2 and 3 add the captcha,
		// communication-password and dynamic-token items, and other codes are ignored. A "0" at
		// any point clears the list and stops, so "1|3" gives two items while "1|0|2" gives none.
		// A mode of exactly "0" or an empty mode also gives none.
		if (!TextUtils.isEmpty(safetyType) && !safetyType.equals("0")) {
			for (String st : safetyType.split("\\|")) {
				HashMap<String, String> map = new HashMap<String, String>(2);
				AccountItem ai = null;
				map.put("safety_type", st);
				if (!TextUtils.isEmpty(st)) {
					if (st.equals("0")) {
						if (safetyTypes.size() > 0) {
							safetyTypes.clear();
						}
						break;
					} else if (st.equals("1")) {
						ai = new AccountItem(LoginActivity.this, "验证码", st);
					} else if (st.equals("2")) {
						ai = new AccountItem(LoginActivity.this, "通讯密码", st);
					} else if (st.equals("3")) {
						ai = new AccountItem(LoginActivity.this, "动态口令", st);
					}
					if (ai != null) {
						safetyTypes.add(ai);
					}
				}
			}
		} else {
			if (safetyTypes.size() > 0) {
				safetyTypes.clear();
			}
		}

		// A non-empty list is given to the safety spinner. An empty list hides the safety-type,
		// verify and safety-password rows.
		if (safetyTypes.size() > 0) {
			ArrayAdapter<AccountItem> saftyTypeAdapter = new ArrayAdapter<AccountItem>(
					LoginActivity.this, android.R.layout.simple_spinner_item,
					safetyTypes);
			saftyTypeAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			safetyTypeSpinner.setAdapter(saftyTypeAdapter);
		} else {
			safetyTypeRow.setVisibility(View.GONE);
			verifyRow.setVisibility(View.GONE);
			safetyPwdRow.setVisibility(View.GONE);
		}
	}

	/**
	 * True until the end of the first loadTradeTypes call. refreshLoginOptions reads it to decide
	 * whether to preselect the hybrid default.
	 */
	private boolean firstLoad = true;

	/**
	 * Set to true by handleLoginEvent for each accepted reply, and readable through both
	 * getLoginResponded and isLoginCancelled.
	 */
	private boolean loginResponded = false;

	/**
	 * Built at field initialisation with this activity as its argument, and public so that other
	 * classes can post to it.
	 */
	public Handler loginHandler = new LoginResponseHandler(this);

	/**
	 * Assigned in initSoftKeyboard and handed to the soft keyboard there.
	 */
	private ScrollView scrollView;

}
