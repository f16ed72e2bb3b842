/*
 * The base activity for trade screens. Subclasses that directly implement OnTabSelectListener get
 * their layout wrapped in a common title header. initAccountRow then wires that header's account
 * row: the half-masked account text, last login date and an account switch button. onResume
 * re-applies the mask so the row follows account changes. The class also asks for confirmation
 * before a logout, opens an account page chosen by account kind, and supplies dialog listeners.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.HashMap;
import java.util.Set;

import unnamed.AccountChangeClickListener;
import unnamed.AccountInfo;
import unnamed.ActivityLauncher;
import unnamed.CancelClickListener;
import unnamed.CloseDialogListener;
import unnamed.LogoutDialogClickListener;
import unnamed.MenuItem2;
import unnamed.OnTabSelectListener;
import unnamed.LicenseUtil;
import unnamed.TradeAccountHelper;

/**
 * 交易：抽象Activity
 */
public class TradeAbstractActivity extends AbstractActivity {

	// 账户信息块
	private TextView accountValueView;

	// 以打码形式显示当前账户信息
	private void showMaskedAccount() {
		// Stays null until initAccountRow runs, so screens without the header skip the update.
		if (accountValueView != null) {
			AccountInfo ai = getWinnerApplication().getDataHandler().getCurrentAccount();
			if (ai != null) {
				String accountValue = ai.getAccountContent();
				if (!TextUtils.isEmpty(accountValue)) {
					accountValueView.setText(maskString(accountValue));
				}
			}
		}
	}

	/**
	 * 将字符串的前一半部分打码
	 * 
	 * @param str
	 * @return
	 */
	private String maskString(String str) {
		// Masks the first chars.length/2 characters, rounding down: "12345" becomes "**345", and a
		// one-character string is unchanged.
		if (!LicenseUtil.isEmpty((CharSequence) str)) {
			char[] chars = str.toCharArray();
			for (int i = 0; i < chars.length / 2; i++) {
				chars[i] = '*';
			}
			str = new String(chars);
		}
		return str;
	}

	public void reportAccountPage() {
		// Loads the entrust ways before the page opens.
		WinnerApplication.getInstance().getDataHandler().loadEntrustWays();
		AccountInfo info = WinnerApplication.getInstance().getDataHandler().getCurrentAccount();
		if (info != null) {
			// Checks primary, tertiary, then secondary, and the first match wins. An account that
			// is none of these, or no account at all, opens "1-21-1".
			if (info.isPrimary()) {
				ActivityLauncher.openPage(this, "1-21-4");
			} else if (info.isTertiary()) {
				ActivityLauncher.openPage(this, "1-21-9");
			} else if (info.isSecondary()) {
				ActivityLauncher.openPage(this, "2-6");
			} else {
				ActivityLauncher.openPage(this, "1-21-1");
			}
		} else {
			ActivityLauncher.openPage(this, "1-21-1");
		}
	}

	@Override
	public void initViews(Bundle savedInstanceState) {

	}

	protected void initAccountRow(ViewGroup titleView) {
		accountValueView = (TextView) titleView
				.findViewById(R.id.account_row_accountValue);
		TextView accountTimeView = (TextView) titleView
				.findViewById(R.id.account_row_lastLoginDate);
		TextView lastLoginView = (TextView) titleView
				.findViewById(R.id.account_row_lastLogin);

		Button btn = (Button) titleView.findViewById(R.id.account_row_accountChangeBtn);
		Set<String> accountManageSet = WinnerApplication.getInstance()
				.getManager().getFunctionIds();
		HashMap<String, String> baseMap = WinnerApplication.getInstance()
				.getManager().getAddedFunctions();
		// Hides the switch button when "1-21-10" is among the function ids but has no entry in the
		// added-function map. The listener is attached either way.
		if(accountManageSet.contains("1-21-10")  && baseMap.get("1-21-10") == null){
			btn.setVisibility(View.GONE);
		}
		btn.setOnClickListener(new AccountChangeClickListener(this));
		showMaskedAccount();
		// The login date is shown only when logged in; a blank date hides both the caption and the
		// value.
		if (accountTimeView != null && TradeAccountHelper.isLoggedIn()) {
			AccountInfo info = getWinnerApplication().getDataHandler().getCurrentAccount();
			String time = info.getLoginDate();

			if (time != null && time.trim().length() > 0) {
				accountTimeView.setText(time);
			} else {
				lastLoginView.setVisibility(View.GONE);
				accountTimeView.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public boolean handleMenuItemClick(View view, MenuItem2 item) {
		boolean result = true;
		// Only the logout item is handled. Any other item returns false, so the caller treats it
		// as unhandled.
		if (item.getId() == R.string.mt_ZhuXiao) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setCancelable(true).setTitle("温馨提示")
					.setMessage("是否注销当前账号");
			// This later call overrides the earlier setCancelable(true), so the dialog cannot be
			// dismissed with Back.
			builder.setCancelable(false);
			builder.setPositiveButton(android.R.string.ok,
					new LogoutDialogClickListener(this));
			// A null listener means Cancel just closes the dialog.
			builder.setNegativeButton(android.R.string.cancel, null);
			builder.create().show();

		} else {
			result = false;
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		showMaskedAccount();
	}

	@Override
	public void setContentView(int layoutResID) {
		boolean setTabSelectView = false;

		// getInterfaces lists only interfaces declared by the runtime class itself, not those of
		// its superclasses. isAssignableFrom also accepts sub-interfaces of OnTabSelectListener.
		for (Class<?> clazz : getClass().getInterfaces()) {
			if (OnTabSelectListener.class.isAssignableFrom(clazz)) {
				setTabSelectView = true;
				break;
			}
		}

		if (setTabSelectView) {
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

			ViewGroup view = (ViewGroup) getLayoutInflater().inflate(
					R.layout.trade_title, null);
			view.setLayoutParams(param);
			// Inflates the subclass layout as a child of the header group.
			getLayoutInflater().inflate(layoutResID, view);

			// Calls the setContentView(View) overload, not this int version, so there is no
			// recursion.
			setContentView(view);
			initAccountRow((ViewGroup) view);
		} else {
			super.setContentView(layoutResID);
		}
	}

	@Override
	public DialogInterface.OnClickListener getConfirmListener() {
		return new CloseDialogListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return new CancelClickListener(this);
	}

}
