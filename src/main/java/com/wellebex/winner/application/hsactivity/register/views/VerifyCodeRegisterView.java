/*
 * Verify-code registration page. requestVerifyCode sends a request packet with actionIn 1, the
 * phone and any recommender text. submit then activates with the typed code as the password.
 * handleEvent lets the base class handle the function 210 reply first, then adds a toast when a
 * successful reply carries no certificate, which is the case the toast reports as a code having
 * been sent.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.NetworkGateway;
import unnamed.LicenseUtil;
import unnamed.VerifyCodeClickListener;
import unnamed.ViewRowFactory;

public class VerifyCodeRegisterView extends RegisterView {
	private EditText codeInput;
	private Button getCodeButton;
	private OnClickListener getCodeClickListener = new VerifyCodeClickListener(
			this);

	/**
	 * Static entry point for VerifyCodeClickListener, because requestVerifyCode is private.
	 */
	public static void requestVerifyCodeFor(VerifyCodeRegisterView view) {
		view.requestVerifyCode();
	}

	private void initView() {
		getCodeButton = (Button) findViewById(R.id.register_get_verify);
		getCodeButton.setOnClickListener(getCodeClickListener);
		codeInput = ((EditText) findViewById(R.id.register_verify));
	}

	/**
	 * initView runs after super() returns, so getCodeClickListener is already assigned when it is
	 * attached.
	 */
	public VerifyCodeRegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public VerifyCodeRegisterView(Context context) {
		super(context);
		initView();
	}

	/**
	 * Uses the same 11-character minimum as submit. The countdown starts on the button before the
	 * packet goes out, and only when reg_protect_time is non-empty, numeric and non-zero.
	 */
	private void requestVerifyCode() {
		String phone = readPhone();
		if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
			String protectTimeStr = WinnerApplication.getInstance()
					.getConfigService().getValue("reg_protect_time");
			if (!LicenseUtil.isEmpty(protectTimeStr)
					&& LicenseUtil.isNumeric(protectTimeStr)
					&& !protectTimeStr.equals("0")) {
				ViewRowFactory.animateView(getCodeButton, Integer
						.parseInt(protectTimeStr), true);
			}

			MacsRegOrActivePacket packet = new MacsRegOrActivePacket();
			packet.setMobileTel(phone);
			packet.setActionIn(1);
			packet.setClientVersion("Aph");
			packet.setVersion("5.3.4.13");

			// 获取系统信息
			TelephonyManager manager = (TelephonyManager) getContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = manager.getDeviceId();
			String imsi = manager.getSubscriberId();

			packet.setImei(imei);
			packet.setIsmi(imsi);
			// Here the recommender text travels in the request packet's content; sendRecommend
			// sends it separately again on submit.
			if (recommendInput != null) {
				String content = recommendInput.getText().toString();
				packet.setContent(content);
			}

			NetworkGateway.sendPacket(packet, resultHandler);
		} else {
			showToast("手机号码输入不正确！");
		}
	}

	@Override
	protected String getHelpText() {
		return config.getValue("reg_help");
	}

	@Override
	public void handleEvent(INetworkEvent message) {
		// The base class first handles errors and a returned certificate; this override only adds
		// the code-sent toast.
		super.handleEvent(message);
		switch (message.getFunctionId()) {
		case 210:
			MacsRegOrActivePacket packet = new MacsRegOrActivePacket(message
					.getMessageBody());
			long errorCode = packet.getErrorNo();
			if (errorCode == 0) {
				if (TextUtils.isEmpty(packet.getCertificate())) {
					showToast("验证码已发送，请查收！");
				}
			}
			break;
		}
	}

	@Override
	public void bindKeyboard(MySoftKeyBoard defaultBoard) {
		super.bindKeyboard(defaultBoard);
		// Adds the code field to the same keyboard that already holds the phone and recommender
		// fields.
		defaultBoard.bindEditText(codeInput);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.register_verify;
	}

	@Override
	public void submit() {
		// Checks the phone first, then requires a non-empty code. activate receives the code, and
		// the base class sets it as the packet password.
		String phone = readPhone();
		if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
			String verifyCode = codeInput.getText().toString();
			if (TextUtils.isEmpty(verifyCode)) {
				showToast("请输入验证码！");
			} else {
				notifyStart();
				activate(verifyCode);
				sendRecommend();
			}
		} else {
			showToast("手机号码输入不正确！");
		}
	}
}
