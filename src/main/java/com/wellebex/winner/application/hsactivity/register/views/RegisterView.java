/*
 * Base for the register pages. The constructor inflates the subclass layout, wires the phone
 * field, the optional recommender field and the activation button, and fills in the help text.
 * submit, or a subclass override of it, checks the phone, calls notifyStart, then sends an
 * activation packet and, if a recommender was typed, a separate info packet. Both packets use
 * resultHandler. handleEvent takes a successful activation that carries a certificate, stores the
 * phone and certificate in preferences, and reports onSuccess to the RegisterCallback.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.customer.CustomerUserInfoAccomplishPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.NetworkGateway;
import unnamed.ParamConfig;
import unnamed.RegisterCallback;
import unnamed.RegisterClickListener;
import unnamed.RegisterErrorDialogRunnable;
import unnamed.RegisterViewCallback;
import unnamed.LicenseUtil;

public abstract class RegisterView extends LinearLayout {
	protected ParamConfig config;

	protected EditText phoneInput;
	protected EditText recommendInput;
	/**
	 * The last phone read by submit or readPhone. activate, sendRecommend and handleEvent all use
	 * this copy, not the field's current text.
	 */
	private String phone;

	private RegisterCallback callback;

	private OnClickListener activateClickListener = new RegisterClickListener(
			this);

	public RegisterView(Context context) {
		super(context);
		initView();
	}

	public RegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	protected abstract String getHelpText();

	/**
	 * Runs inside the base constructor, so getLayoutId and getHelpText are called before any
	 * subclass field initializer; overrides must not depend on their own fields.
	 */
	private void initView() {
		config = WinnerApplication.getInstance().getConfigService();
		inflate(getContext(), getLayoutId(), this);

		phoneInput = (EditText) findViewById(R.id.register_phone);
		boolean showRecommend = config
				.getBoolean("reg_recommend");
		// recommendInput stays null when reg_recommend is off; sendRecommend and bindKeyboard
		// check for that.
		if (showRecommend) {
			findViewById(R.id.recommend_row).setVisibility(View.VISIBLE);
			recommendInput = (EditText) findViewById(R.id.recommend_phone);
		}
		findViewById(R.id.activation).setOnClickListener(activateClickListener);
		TextView helpInfo = (TextView) findViewById(R.id.register_info);
		helpInfo.setText(getHelpText());
	}

	protected Handler resultHandler = new RegisterViewCallback(this);

	protected abstract int getLayoutId();

	public void handleEvent(INetworkEvent message) {
		byte[] content = message.getMessageBody();
		// A null body stops here with a toast; neither packet type is parsed and no callback
		// fires.
		if (content == null) {
			showToast("无返回数据");
			return;
		}

		switch (message.getFunctionId()) {
		case 210:
			MacsRegOrActivePacket packet = new MacsRegOrActivePacket(content);
			long errorCode = packet.getErrorNo();
			// Error 0 with an empty certificate does nothing here; VerifyCodeRegisterView shows
			// its code-sent toast for that case.
			if (errorCode == 0) {
				String cert = packet.getCertificate();
				if (!TextUtils.isEmpty(cert)) {
					WinnerApplication.getInstance().getPreferences()
							.saveValue("user_telephone", phone);
					WinnerApplication.getInstance().getPreferences()
							.saveValue("user_cert", cert);

					showToast("激活成功！");
					notifySuccess();
				}
			} else {
				// A failure is shown through a runnable posted to this view's message queue.
				post(new RegisterErrorDialogRunnable(this, packet));
			}

			break;
		case 51206:
			CustomerUserInfoAccomplishPacket recommendPacket = new CustomerUserInfoAccomplishPacket(
					content);

			long error = recommendPacket.getErrorNo();
			// Only a failure of the recommender packet is reported; success is silent.
			if (error != 0) {
				this.showToast("推荐人信息发送失败！");
			}
		}
	}

	/**
	 * pwd is null on the SMS path. The verify-code path passes the typed code, which also sets
	 * customer to "0". This method uses actionIn 2, while the code request uses 1.
	 */
	protected void activate(String pwd) {
		MacsRegOrActivePacket packet = new MacsRegOrActivePacket();
		packet.setActionIn(2);
		packet.setMobileTel(phone);
		if (pwd != null) {
			packet.setPwd(pwd);
			packet.setCustomer("0");
		}

		// Device and subscriber identifiers are read from TelephonyManager and sent with the
		// packet.
		TelephonyManager manager = (TelephonyManager) getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = manager.getDeviceId();
		String imsi = manager.getSubscriberId();

		packet.setImei(imei);
		packet.setIsmi(imsi);
		packet.setClientVersion("Aph");
		packet.setVersion("5.3.4.13");

		NetworkGateway.sendPacket(packet, resultHandler);
	}

	protected void sendRecommend() {
		if (recommendInput != null) {
			String recommend = recommendInput.getText().toString();
			if (!TextUtils.isEmpty(recommend)) {
				CustomerUserInfoAccomplishPacket userInfo = new CustomerUserInfoAccomplishPacket();
				userInfo.setSalesMobile(recommend);
				userInfo.setMobileTel(phone);

				NetworkGateway.sendPacket(userInfo, resultHandler);
			}
		}
	}

	public void bindKeyboard(MySoftKeyBoard defaultBoard) {
		defaultBoard.bindEditText(phoneInput);
		if (recommendInput != null) {
			defaultBoard.bindEditText(recommendInput);
		}
	}

	public final void showToast(String message) {
		LicenseUtil.showToast(message);
	}

	public void setCallback(RegisterCallback callback) {
		this.callback = callback;
	}

	protected final void notifyStart() {
		if (callback != null) {
			callback.onStart();
		}
	}

	public final void notifyFinish() {
		if (callback != null) {
			callback.onFinish();
		}
	}

	protected final void notifySuccess() {
		if (callback != null) {
			callback.onSuccess();
		}
	}

	protected final String readPhone() {
		phone = phoneInput.getText().toString();
		return phone;
	}

	/**
	 * Requires at least 11 characters: a 10-character entry only shows the error toast and sends
	 * nothing. notifyStart runs before either packet is sent.
	 */
	public void submit() {
		phone = phoneInput.getText().toString();
		if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
			notifyStart();
			activate(null);
			sendRecommend();
		} else {
			showToast("手机号码输入不正确！");
		}
	}

}
