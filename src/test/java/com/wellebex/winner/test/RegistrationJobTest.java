package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;

import com.wellebex.armo.server.StandInServer;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.RuntimeConfig;

/**
 * Phone registration ("1-3", PhoneNumLoginActivity): a code by SMS, activation with it or after
 * the registration SMS, the certificate that the next start checks with the server.
 */
@RunWith(FreshProcessRunner.class)
public class RegistrationJobTest {

	static RuntimeConfig prefs() {
		return WinnerApplication.getInstance().getPreferences();
	}

	/** What the server keeps for a phone number (the code it sent, the certificate), or null. */
	static JSONObject registration(String phone) throws JSONException {
		return StandInServer.getInstance().data().getJSONObject("macs").getJSONObject("registrations").optJSONObject(phone);
	}

	/** On the registration page: asks for a code, types the code that the SMS brings and activates. */
	static void register(AppDriver app, String phone) throws JSONException {
		app.type(R.id.register_phone, phone);
		app.click(R.id.register_get_verify);
		assertEquals("验证码已发送，请查收！", AppDriver.toast());
		app.type(R.id.register_verify, registration(phone).getString("sms_code"));
		app.click(R.id.activation);
	}

	@Test
	public void registersWithVerifyCodeAndNextStartAcceptsCertificate() throws Exception {
		AppDriver app = AppDriver.startApp();
		assertTrue(app.open("1-3") instanceof PhoneNumLoginActivity);
		app.type(R.id.recommend_phone, "13900002222");
		register(app, "13900001111");
		// the page closes; the phone and the server's certificate are kept, with the recommender
		assertTrue(app.screen(), app.current() instanceof HomeConfigActivity);
		String cert = registration("13900001111").getString("certificate");
		assertEquals("13900001111", prefs().getValue("user_telephone"));
		assertEquals(cert, prefs().getValue("user_cert"));
		assertEquals("13900002222", StandInServer.getInstance().data().getJSONObject("customer").getJSONObject("referrers")
				.getString("13900001111"));

		// the next start checks the certificate with the server and keeps it
		AppDriver again = AppDriver.startApp();
		assertEquals(cert, prefs().getValue("user_cert"));
		again.open("1-20");
		assertTrue(again.screen(), again.screen().contains("<已注册>"));
	}

	@Test
	public void malformedNumberOrMissingCodeIsRefusedUnsent() throws Exception {
		AppDriver app = AppDriver.startApp("1-3");
		app.type(R.id.register_phone, "1390000111");
		app.click(R.id.register_get_verify);
		assertEquals("手机号码输入不正确！", AppDriver.toast());
		ShadowToast.reset();
		app.type(R.id.register_phone, "");
		app.click(R.id.activation);
		assertEquals("手机号码输入不正确！", AppDriver.toast());
		app.type(R.id.register_phone, "13900001111");
		app.click(R.id.activation);
		assertEquals("请输入验证码！", AppDriver.toast());
		assertNull(registration("1390000111"));
		assertNull(registration("13900001111"));
	}

	@Test
	public void wrongCodeShowsServerRefusal() throws Exception {
		AppDriver app = AppDriver.startApp("1-3");
		app.type(R.id.register_phone, "13900001111");
		app.click(R.id.register_get_verify);
		String code = registration("13900001111").getString("sms_code");
		app.type(R.id.register_verify, code.equals("000000") ? "111111" : "000000");
		app.click(R.id.activation);
		assertEquals("验证码不正确", AppDriver.toast());
		assertTrue(app.current() instanceof PhoneNumLoginActivity);
		assertNull(prefs().getValue("user_cert"));
	}

	@Test
	public void smsPageActivatesOnceServerHasTheRegistrationSms() throws Exception {
		AppDriver app = AppDriver.startApp();
		// the server's parameters offer both pages, the SMS page first
		WinnerApplication.getInstance().getConfigService().setValue("reg_support", "1:2");
		app.open("1-3");
		String screen = app.screen();
		assertTrue(screen, screen.contains("短信注册") && screen.contains("验证码注册") && screen.contains("移动"));
		app.type(R.id.register_phone, "13800000002");
		app.click(R.id.yd_send_btn);
		assertEquals("短信发送完成", AppDriver.toast());
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10086", sms.getDestinationAddress());
		assertEquals("11", sms.getText());
		// the stand-in server gets no SMS from the phone: it refuses
		app.click(R.id.activation);
		assertEquals("未收到您的注册短信", AppDriver.toast());
		assertNull(prefs().getValue("user_cert"));
		// 13800000001's registration SMS did reach the server
		app.type(R.id.register_phone, "13800000001");
		app.click(R.id.activation);
		assertEquals(registration("13800000001").getString("certificate"), prefs().getValue("user_cert"));
		assertEquals("13800000001", prefs().getValue("user_telephone"));
	}

	@Test
	public void certificateRefusedAtStartIsDroppedWithNotice() {
		prefs().saveValue("user_telephone", "13800000001");
		prefs().saveValue("user_cert", "0bad13800000001");
		AppDriver app = new AppDriver();
		app.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		app.idle(4000);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("证书失效，请重新注册！"));
		assertNull(prefs().getValue("user_cert"));
		assertFalse(app.current() instanceof HomeConfigActivity);
	}
}
