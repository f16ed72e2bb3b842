package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.wellebex.armo.server.StandInServer;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.message.MessageCenterActivity;
import com.wellebex.winner.application.hsactivity.message.MessageDetailWindow;
import com.wellebex.winner.service.HsMessageService;
import com.wellebex.winner.service.NotificationDetail;
import com.wellebex.winner.service.XyMessageService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The message centre ("1-22", MessageCenterActivity) and the message services (HsMessageService,
 * XyMessageService by "message_center_mode") that post the server's pushed messages.
 */
@RunWith(FreshProcessRunner.class)
public class MessageCenterJobTest {

	/** Starts the app and registers 13800000001, for whom the server holds a message of its own. */
	static AppDriver registeredApp() throws Exception {
		AppDriver app = AppDriver.startApp("1-3");
		RegistrationJobTest.register(app, "13800000001");
		return app;
	}

	/** Creates the message service that the app asked the system to start last, as the system does. */
	static <T extends Service> T runStartedService(Class<T> cls) {
		Intent started = null;
		for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); i != null; i = shadowOf(
				RuntimeEnvironment.getApplication()).getNextStartedService()) {
			started = i;
		}
		assertEquals(cls.getName(), started.getComponent().getClassName());
		return Robolectric.buildService(cls, started).create().startCommand(0, 1).get();
	}

	static List<Notification> notifications() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getAllNotifications();
	}

	static void addServerMessage(String id, String content) throws Exception {
		StandInServer.getInstance().data().getJSONObject("push").getJSONArray("messages").put(new JSONObject().put("msg_id", id)
				.put("mobile", "13800000001").put("title", "新消息").put("abstract", content).put("content", content)
				.put("create_time", "20240201100000"));
	}

	@Test
	public void messageCentreListsMessagesAndPagesThroughThem() throws Exception {
		AppDriver app = registeredApp();
		app.clickText("消息中心");
		MessageCenterActivity centre = (MessageCenterActivity) app.current();
		String screen = app.screen();
		// the phone's own and everyone's messages, newest first; not one that is not yet due
		assertTrue(screen, screen.matches("(?s).*您有一笔委托已成交\\s+14:30:00.*欢迎使用消息中心\\s+09:00:00.*"));
		assertFalse(screen, screen.contains("系统将于周末维护"));
		ListView list = (ListView) centre.findViewById(R.id.message_list);
		// a date header stands above each day's messages: a tap on one opens nothing
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		app.idle(1000);
		assertTrue(MessageCenterActivity.getDetailWindow(centre) == null);
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 0);
		app.idle(1000);
		MessageDetailWindow detail = MessageCenterActivity.getDetailWindow(centre);
		String shown = AppDriver.texts(detail.getContentView());
		assertTrue(shown, shown.matches("(?s)\\s*系统通知.*2024-01-02 09:00:00\\s+欢迎使用消息中心，重要通知将在此推送。\\s+2/2\\s*"));
		detail.getContentView().findViewById(R.id.previous_page).performClick();
		app.idle(1000);
		shown = AppDriver.texts(detail.getContentView());
		assertTrue(shown, shown.matches("(?s)\\s*交易提醒.*2024-01-10 14:30:00\\s+您委托买入的浦发银行1000股已全部成交。\\s+1/2\\s*"));
		detail.getContentView().findViewById(R.id.info_content_close).performClick();
		assertFalse(detail.isShowing());
	}

	@Test
	public void hsServicePostsPushesAndPollsAndTapOpensCentre() throws Exception {
		registeredApp();
		// the next start starts the service for the registered phone
		AppDriver app = AppDriver.startApp();
		runStartedService(HsMessageService.class);
		app.idle(1000);
		List<Notification> shown = notifications();
		assertEquals(1, shown.size());
		assertEquals("您委托买入的浦发银行1000股已全部成交。", shown.get(0).tickerText.toString());
		// a message that comes later is pushed on the next poll, a minute on
		addServerMessage("9", "新股申购提醒");
		app.idle(61000);
		shown = notifications();
		assertEquals("新股申购提醒", shown.get(0).tickerText.toString());
		// the notification opens the message centre with that message
		shown.get(0).contentIntent.send();
		app.idle(1500);
		assertTrue(app.screen(), app.current() instanceof MessageCenterActivity);
		MessageDetailWindow detail = MessageCenterActivity.getDetailWindow((MessageCenterActivity) app.current());
		String text = AppDriver.texts(detail.getContentView());
		assertTrue(text, text.matches("(?s)\\s*新消息.*2024-02-01 10:00:00\\s+新股申购提醒\\s+1/3\\s*"));
	}

	@Test
	public void xyServicePushesToNotificationDetail() throws Exception {
		AppDriver app = registeredApp();
		// the server's parameters choose the push client's service; the settings' switch starts it
		WinnerApplication.getInstance().getConfigService().setValue("message_center_mode", "0");
		SettingsJobTest.openSettings(app);
		SettingsJobTest.clickPref(app, "disable_message_service");
		SettingsJobTest.clickPref(app, "disable_message_service");
		runStartedService(XyMessageService.class);
		app.idle(1000);
		List<Notification> shown = notifications();
		assertEquals(2, shown.size());
		shown.get(shown.size() - 1).contentIntent.send();
		app.idle(500);
		assertTrue(app.screen(), app.current() instanceof NotificationDetail);
		assertTrue(app.screen(), app.screen().contains("20240110143000\n  您委托买入的浦发银行1000股已全部成交。"));
		// the older notification opens its own message
		shown.get(0).contentIntent.send();
		app.idle(500);
		assertTrue(app.screen(), app.screen().contains("欢迎使用消息中心，重要通知将在此推送。"));
	}

	@Test
	public void disabledMessageServiceStopsWithoutPosting() throws Exception {
		AppDriver app = registeredApp();
		SettingsJobTest.openSettings(app);
		SettingsJobTest.clickPref(app, "disable_message_service");
		assertTrue(WinnerApplication.getInstance().getPreferences().getBoolean("disable_message_service"));
		AppDriver.startApp();
		HsMessageService service = runStartedService(HsMessageService.class);
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertTrue(notifications().isEmpty());
	}
}
