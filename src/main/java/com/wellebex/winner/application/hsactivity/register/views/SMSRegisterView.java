/*
 * SMS registration page. It reads the "reg_no" config into up to three two-entry number arrays,
 * one per carrier button, and shows only the buttons that received numbers. All three buttons
 * share SmsRegisterClickListener, which reaches the private arrays, sendSms and startCountdown
 * through the static accessors. startCountdown passes each visible button to
 * ViewRowFactory.animateView when "reg_protect_time" is a non-zero number.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.telephony.SmsManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

import unnamed.ParamConfig;
import unnamed.ViewRowFactory;
import unnamed.LicenseUtil;
import unnamed.SmsRegisterClickListener;

public class SMSRegisterView extends RegisterView {
	/**
	 * Each array holds the two entries from positions 1 and 2 of a matching reg_no group; it stays
	 * null when no group matched.
	 */
	private String[] mobileNumbers;
	private String[] unicomNumbers;
	private String[] telecomNumbers;

	private Button mobileButton;
	private Button unicomButton;
	private Button telecomButton;

	private OnClickListener sendClickListener = new SmsRegisterClickListener(
			this);

	/**
	 * initView is called here rather than from the base constructor, because sendClickListener is
	 * assigned only after super() returns.
	 */
	public SMSRegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SMSRegisterView(Context context) {
		super(context);
		initView();
	}

	public static void sendSmsViaView(SMSRegisterView view, String msgAddress,
			String msgContent) {
		view.sendSms(msgAddress, msgContent);
	}

	/**
	 * Any exception from SmsManager becomes the failure toast; the success toast only means that
	 * sendTextMessage returned.
	 */
	private void sendSms(String msgAddress, String msgContent) {
		try {
			SmsManager sms = SmsManager.getDefault();
			sms.sendTextMessage(msgAddress, null, msgContent, null, null);
			showToast("短信发送完成");
		} catch (Exception e) {
			showToast("短信发送失败");
		}
	}

	public static String[] getMobileNumbers(SMSRegisterView view) {
		return view.mobileNumbers;
	}

	public static void triggerCountdown(SMSRegisterView smsRegisterView) {
		smsRegisterView.startCountdown();
	}

	public static String[] getUnicomNumbers(SMSRegisterView view) {
		return view.unicomNumbers;
	}

	public static String[] getTelecomNumbers(SMSRegisterView view) {
		return view.telecomNumbers;
	}

	private void initView() {
		mobileButton = (Button) findViewById(R.id.yd_send_btn);
		unicomButton = (Button) findViewById(R.id.lt_send_btn);
		telecomButton = (Button) findViewById(R.id.dx_send_btn);

		mobileButton.setOnClickListener(sendClickListener);
		unicomButton.setOnClickListener(sendClickListener);
		telecomButton.setOnClickListener(sendClickListener);

		loadSmsNumbers();
	}

	/**
	 * reg_no is a list of comma-separated groups, each of the form type:first:second. For
	 * "1:A:B,3:C:D" the mobile array becomes {A, B} and the telecom array {C, D}. A type-0 group
	 * fills all three arrays and stops the loop, so groups after it are ignored and earlier ones
	 * are overwritten. Groups without exactly three parts, such as "1:A", are skipped.
	 */
	private void loadSmsNumbers() {
		ParamConfig config = WinnerApplication.getInstance()
				.getConfigService();
		String smsNumbers = config.getValue("reg_no");
		if (smsNumbers != null && smsNumbers.trim().length() > 0) {
			String[] groups = smsNumbers.split(",");
			if (groups != null && groups.length > 0) {
				for (int i = 0; i < groups.length; i++) {
					String[] sort = groups[i].split(":");
					if (sort != null && sort.length == 3) {
						if (sort[0].equals("0")) { // 全网
							mobileNumbers = new String[2];
							unicomNumbers = new String[2];
							telecomNumbers = new String[2];
							for (int j = 0; j < 2; j++) {
								mobileNumbers[j] = sort[j + 1];
								unicomNumbers[j] = sort[j + 1];
								telecomNumbers[j] = sort[j + 1];
							}
							mobileButton.setVisibility(View.VISIBLE);
							unicomButton.setVisibility(View.VISIBLE);
							telecomButton.setVisibility(View.VISIBLE);
							break;
						} else if (sort[0].equals("1")) { // 移动
							mobileNumbers = new String[2];
							for (int j = 0; j < 2; j++) {
								mobileNumbers[j] = sort[j + 1];
							}
							mobileButton.setVisibility(View.VISIBLE);
						} else if (sort[0].equals("2")) { // 联通
							unicomNumbers = new String[2];
							for (int j = 0; j < 2; j++) {
								unicomNumbers[j] = sort[j + 1];
							}
							unicomButton.setVisibility(View.VISIBLE);
						} else if (sort[0].equals("3")) { // 电信
							telecomNumbers = new String[2];
							for (int j = 0; j < 2; j++) {
								telecomNumbers[j] = sort[j + 1];
							}
							telecomButton.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
		// When no group matched, the carrier button row and the SMS tip are hidden.
		if (mobileNumbers == null && unicomNumbers == null
				&& telecomNumbers == null) {
			findViewById(R.id.mobile_conpany_layout).setVisibility(View.GONE);
			findViewById(R.id.regist_sms_tip).setVisibility(View.GONE);
		}
	}

	/**
	 * The value must be non-empty, numeric and not "0". Each visible button is passed to
	 * animateView with that number; hidden buttons are left alone.
	 */
	private void startCountdown() {
		String protectTimeStr = WinnerApplication.getInstance()
				.getConfigService().getValue("reg_protect_time");
		if (!LicenseUtil.isEmpty(protectTimeStr)
				&& LicenseUtil.isNumeric(protectTimeStr)
				&& !protectTimeStr.equals("0")) {
			if (mobileButton != null
					&& mobileButton.getVisibility() == View.VISIBLE) {
				ViewRowFactory.animateView(mobileButton, Integer
						.parseInt(protectTimeStr), true);
			}
			if (unicomButton != null
					&& unicomButton.getVisibility() == View.VISIBLE) {
				ViewRowFactory.animateView(unicomButton, Integer
						.parseInt(protectTimeStr), true);
			}
			if (telecomButton != null
					&& telecomButton.getVisibility() == View.VISIBLE) {
				ViewRowFactory.animateView(telecomButton, Integer
						.parseInt(protectTimeStr), true);
			}
		}
	}

	@Override
	protected String getHelpText() {
		return config.getValue("reg_help_sms");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.register_sms;
	}
}
