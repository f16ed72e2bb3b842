/*
 * The tests start the app from SplashActivity with a fresh AppDriver and check where the start
 * ends. This is the home page, a connect-failed dialog when the saved site cannot be reached, or
 * an upgrade dialog when the server's version entry is changed first. The helper edits that entry,
 * starts the app, and returns the driver parked at the upgrade dialog for the test to press a
 * button.
 */
package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.wellebex.armo.server.StandInServer;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the manifest's launcher (SplashActivity) connects to the stand-in server, loads the
 * market data and opens the home page ("1-4"). With -DprintScreen=true it prints the home page.
 */
@RunWith(FreshProcessRunner.class)
public class StartTest {

	@Test
	public void launcherToHomePage() {
		// A plain AppDriver, not startApp, so the start path from SplashActivity is itself what is
		// tested.
		AppDriver app = new AppDriver();
		app.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		HomeConfigActivity home = app.idleUntil(HomeConfigActivity.class, 20000);
		// It also prints when home is null, so a failing run shows the screen where the start
		// stopped.
		if (Boolean.getBoolean("printScreen") || home == null) {
			System.out.println(app.screen());
		}
		assertNotNull("the home page opens", home);
		String screen = app.screen();
		// the index card shows the Shanghai index with a price from the server's market data
		assertTrue(screen, screen.contains("上证指数"));
		assertTrue(screen, screen.matches("(?s).*上证指数\\s+\\d+\\.\\d{2}\\s.*"));
	}

	@Test
	public void unreachableServerShowsConnectFailedDialog() {
		// A host under .invalid never resolves, so the start cannot connect to the site saved
		// here.
		WinnerApplication.getInstance().getPreferences().saveValue("site_current", "unreachable.invalid:8001");
		AppDriver app = new AppDriver();
		app.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		app.idle(3000);
		assertTrue(app.current() instanceof SplashActivity);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("连接服务器失败，再次尝试连接？"));
	}

	/** The server offers this version and forces versions below force_version; the start is then run up to its dialog. */
	private static AppDriver startWithServerVersion(String version, String forceVersion) throws Exception {
		// put returns the same JSONObject, so the chained calls set version, force_version and
		// update_info on one object.
		StandInServer.getInstance().data().getJSONObject("macs").getJSONObject("version").put("version", version)
				.put("force_version", forceVersion).put("update_info", "新版本" + version + "已发布");
		AppDriver app = new AppDriver();
		app.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		// Home must not appear within 5 s; the start has to stay on the splash with the dialog
		// open.
		assertNull("the start waits at the upgrade dialog", app.idleUntil(HomeConfigActivity.class, 5000));
		assertTrue(app.current() instanceof SplashActivity);
		String dialog = AppDriver.dialog();
		assertTrue(dialog, dialog.contains("版本升级") && dialog.contains("新版本" + version + "已发布") && dialog.contains("升级版本"));
		return app;
	}

	@Test
	public void optionalUpgradeWaitsUntilContinue() throws Exception {
		AppDriver app = startWithServerVersion("5.4.0.0", "5.0.0.0");
		// The negative button is 继续使用 on the optional dialog; pressing it must let the start go on
		// to the home page.
		app.dialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertNotNull("继续使用 goes on to the home page", app.idleUntil(HomeConfigActivity.class, 20000));
	}

	@Test
	public void forcedUpgradeStopsTheStart() throws Exception {
		AppDriver app = startWithServerVersion("6.0.0.0", "6.0.0.0");
		assertTrue(AppDriver.dialog(), !AppDriver.dialog().contains("继续使用"));
		// its one button opens the download address
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs what the click posted before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(app.current()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The VIEW intent must carry the configured c_update_url as its data.
		assertEquals(WinnerApplication.getInstance().getConfigService().getValue("c_update_url"), download.getDataString());
	}
}
