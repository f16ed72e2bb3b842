/*
 * Shows and sets the signing state of an agreement for the current account. Two static fields
 * cache the state across activity instances. initAgreementViews resets that cache when the current
 * account object differs from the cached one, then treats the agreement as signed if the account's
 * "client_rights" contains the configured tag. signAgreement sends a CustomerAddAuthority request
 * carrying that tag only while the cached state is unsigned. setAgreementUnsigned records a new
 * state together with the current account.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CustomerAddAuthority;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.AccountInfo;
import unnamed.AgreementCheckListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.SignAgreementNetworkHandler;
import unnamed.CloseDialogListener;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

public class FundEtcContractAgreementSignActivity extends AbstractActivity implements View.OnClickListener {

	/**
	 * 未签署为true
	 */
	private static boolean agreementUnsigned = true;
	/**
	 * 签署状态所属账户
	 */
	private static AccountInfo agreementAccount;
	private boolean agreementChecked = true;
	/**
	 * 协议签署状态显示
	 */
	private TextView statusView;
	private CheckBox agreementCheckBox;
	private TextView agreementTextView;
	private Button submitButton;



	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.fund_etc_agreement_sign_activity);
		initAgreementViews();
	}

	private void initAgreementViews() {
		statusView = (TextView) findViewById(R.id.agreement_status);
		agreementTextView = (TextView) findViewById(R.id.agreement_text);
		submitButton = (Button) findViewById(R.id.agreement_submit);
		agreementCheckBox = (CheckBox) findViewById(R.id.agreement_check);
		agreementCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
		submitButton.setOnClickListener(this);
		// The submit button starts disabled; other classes reach it through getSubmitButton.
		submitButton.setEnabled(false);
		agreementTextView.setText(WinnerApplication.getInstance().getConfigService().getValue("etc_agreement_doc_details"));
		// 查询当前用户是否已签署约定书
		AccountInfo currentAccount = WinnerApplication.getInstance().getDataHandler().getCurrentAccount();
		// Any different AccountInfo object resets the state to unsigned, even if it describes the
		// same client.
		if (currentAccount != agreementAccount) {
			agreementUnsigned = true;
			agreementAccount = currentAccount;
		}
		// The tag is read from config on each call. When the rights string is empty, the cached
		// flag decides the label instead.
		String deftRights = (String) WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAttributes().get("client_rights");
		if (!LicenseUtil.isEmpty((CharSequence)deftRights)
				&& deftRights.contains(WinnerApplication.getInstance().getConfigService().getValue("etc_agreement_right_tag"))) {
			statusView.setText("已签署");
			// agreementAccount already points at the current account here, so this signed state
			// stays tied to it.
			agreementUnsigned = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			AlertDialog dialog = builder.setTitle("已签署")
				.setMessage("约定书已签署")
				.setPositiveButton("确定", new CloseDialogListener(this))
				.create();
			dialog.show();
		}
		else {
			// Here the static flag alone decides the label, so a sign made earlier by this account
			// still shows "已签署".
			if (agreementUnsigned) {
				statusView.setText("未签署");
			}
			else {
				statusView.setText("已签署");
			}
		}
	}


	private NetworkListener queryCallback = new SignAgreementNetworkHandler(this);

	private void signAgreement() {
		// When the agreement is already signed, a click does nothing and sends no request.
		if (agreementUnsigned) {
			showProgress();
			CustomerAddAuthority setDefaultIndex = new CustomerAddAuthority();
			setDefaultIndex.setClientRights(WinnerApplication.getInstance().getConfigService().getValue("etc_agreement_right_tag"));
			TradeQuoteRequests.sendTradeRequest(setDefaultIndex, queryCallback);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.agreement_submit:
			signAgreement();
			break;
		default:
			break;
		}
	}

	public static Button getSubmitButton(FundEtcContractAgreementSignActivity activity) {
		return activity.submitButton;
	}

	public static boolean isAgreementUnsigned() {
		return agreementUnsigned;
	}

	/**
	 * Records the current account with the flag, so the next initAgreementViews for the same
	 * account object keeps this value. It returns the argument.
	 */
	public static boolean setAgreementUnsigned (boolean unsigned) {
		agreementUnsigned = unsigned;
		agreementAccount = WinnerApplication.getInstance().getDataHandler().getCurrentAccount();
		return unsigned;
	}

	public static TextView getStatusView (FundEtcContractAgreementSignActivity activity) {
		return activity.statusView;
	}
}
