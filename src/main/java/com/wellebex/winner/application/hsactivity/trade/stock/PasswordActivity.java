/*
 * A password change screen. It reads a mode number from the current account's entrust way,
 * defaulting to 1. It lists the password types whose function switches are enabled for that mode
 * and fills a spinner with them. It binds the three password fields to the custom keyboard.
 * Submit, cancel and the network handler are separate objects that reach this screen's fields
 * through the static accessors. Both dialog listeners it supplies are CloseDialogListener
 * instances.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.ArrayList;

import unnamed.PasswordCancelClickListener;
import unnamed.PasswordChangeClickListener;
import unnamed.PasswordModifyHandler;
import unnamed.CloseDialogListener;

/**
 * 交易账号资金账号通讯密码修改界面
 */
public class PasswordActivity extends TradeAbstractActivity {

	private EditText oldPasswordEdit; // 原始密码输入框
	private EditText newPasswordEdit; // 新密码输入框
	private EditText confirmPasswordEdit; // 确认密码输入框
	private Button cancelButton;
	private Button submitButton; // 提交按钮
	private Spinner pwdTypeSpinner; // 密码类型栏
	private ArrayList<String> passwordTypes;
	CharSequence[] items = null;
	private Handler handler = new PasswordModifyHandler(this);

	/**
	 * Chooses which set of function switches loadPasswordTypes checks. It stays 1 if there is no
	 * current account.
	 */
	private int passwordType = 1;

	/**
	 * Assigned only through setSelectedPasswordType and read through getSelectedPasswordType; this
	 * class itself never sets it.
	 */
	private CharSequence selectedPasswordType = null;

	@Override
	public void initViews(Bundle savedInstanceStateBundle) {
		this.setContentView(R.layout.trade_password_activity);
		
		this.passwordType = 1;
		// passwordType is reset to 1 just above, so a missing current account leaves the default
		// in place rather than a value from earlier.
		if (WinnerApplication.getInstance().getDataHandler().getCurrentAccount() != null) {
			this.passwordType = WinnerApplication.getInstance().getDataHandler().getCurrentAccount()
					.getEntrustWay().getType();
		} // if

		// Must run before bindViews, which builds the spinner adapter from passwordTypes. If
		// that order is swapped, passwordTypes is still null.
		loadPasswordTypes();
		this.bindViews();
		initKeyboard();
	} // initViews()

	private void bindViews() {

		// 初始化界面组件
		this.oldPasswordEdit = (EditText) this.findViewById(R.id.oldpwd);
		this.newPasswordEdit = (EditText) this.findViewById(R.id.newpwd);
		this.confirmPasswordEdit = (EditText) this.findViewById(R.id.checkpwd);
		this.cancelButton = (Button) this.findViewById(R.id.cancel);
		this.cancelButton.setOnClickListener(
				new PasswordCancelClickListener(this));
		this.pwdTypeSpinner = (Spinner) findViewById(R.id.pwdTypeSpinner);
		// The spinner shows the types in the order loadPasswordTypes added them. If no switch is
		// enabled, the spinner is empty.
		ArrayAdapter<String> adapter =  new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, passwordTypes.toArray(new String[passwordTypes.size()]));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		pwdTypeSpinner.setAdapter(adapter);
		this.submitButton = (Button) this.findViewById(R.id.submit_ok_button);
		this.submitButton.setOnClickListener(
				new PasswordChangeClickListener(this));

	} // bindViews()

	// 为三个密码输入框绑定软键盘
	private void initKeyboard() {
			ScrollView sv =(ScrollView)findViewById(R.id.sv);
			this.secondSoftKeyboard = new MySoftKeyBoard(this, 0);

			this.secondSoftKeyboard.setScrollView(sv);

			this.secondSoftKeyboard.bindEditText(oldPasswordEdit);
			this.secondSoftKeyboard.bindEditText(newPasswordEdit);
			this.secondSoftKeyboard.bindEditText(confirmPasswordEdit);
	} // initKeyboard()

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.menu_mima);
	} // getAppTitle()

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The keyboard field is overwritten to QWERTY before the change is passed on, so the
		// superclass always sees a QWERTY keyboard whatever the device reports.
		newConfig.keyboard = Configuration.KEYBOARD_QWERTY;
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public DialogInterface.OnClickListener getConfirmListener() {
		// Confirm and cancel both return a new CloseDialogListener, so either button gets the same
		// handling.
		return new CloseDialogListener(this);
	} // getConfirmListener()

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return new CloseDialogListener(this);
	} // getCancelListener()

	// Access to other class and members
	public static EditText getOldPasswordEdit(PasswordActivity a) {

		return a.oldPasswordEdit;
	}

	public static CharSequence setSelectedPasswordType(PasswordActivity a,
			CharSequence selectedPasswordType) {
		return a.selectedPasswordType = selectedPasswordType;
	}

	public static EditText getNewPasswordEdit(PasswordActivity a) {

		return a.newPasswordEdit;
	}

	public static EditText getConfirmPasswordEdit(PasswordActivity a) {

		return a.confirmPasswordEdit;
	}

	public static Spinner getPwdTypeSpinner(PasswordActivity a) {

		return a.pwdTypeSpinner;
	}

	public static int getPasswordType(PasswordActivity a) {

		return a.passwordType;
	}

	public static Handler getHandler(PasswordActivity a) {

		return a.handler;
	}

	public static CharSequence getSelectedPasswordType(PasswordActivity a) {

		return a.selectedPasswordType;
	}

	// 按功能开关收集可修改的密码类型
	private void loadPasswordTypes() {
		// The types are always added in the order trade, fund, then communication password, each
		// only if its switch is present. Example: mode 2 with only "1-21-2" and "1-21-16" enabled
		// gives [交易密码, 通讯密码]. Any mode other than 1, 2 or 3 leaves the list empty.
		passwordTypes = new ArrayList<String>();
		// Mode 3 (margin) checks its own function switches; modes 1 and 2 (futures, whose menu
		// opens this page as "1-21-2") check the same ones for the same three types.
		if (passwordType == 3) {
			if (WinnerApplication.getInstance().getManager().containsFunction("1-21-9-6-1"))
				passwordTypes.add("交易密码");
			if (WinnerApplication.getInstance().getManager().containsFunction("1-21-9-6-2"))
				passwordTypes.add("资金密码");
			if (WinnerApplication.getInstance().getManager().containsFunction("1-21-9-6-3"))
				passwordTypes.add("通讯密码");
		} else if (passwordType == 1 || passwordType == 2) {
			if (WinnerApplication.getInstance().getManager().containsFunction("1-21-2"))
				passwordTypes.add("交易密码");
			if (WinnerApplication.getInstance().getManager().containsFunction("1-21-12"))
				passwordTypes.add("资金密码");
			if (WinnerApplication.getInstance().getManager().containsFunction("1-21-16"))
				passwordTypes.add("通讯密码");
		}
	} // loadPasswordTypes()

} // class PasswordActivity
