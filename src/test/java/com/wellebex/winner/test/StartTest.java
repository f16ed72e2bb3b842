package com.wellebex.winner.test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The start: the manifest's launcher (SplashActivity) connects to the stand-in server, loads the
 * market data and opens the home page ("1-4"). With -DprintScreen=true it prints the home page.
 */
@RunWith(FreshProcessRunner.class)
public class StartTest {

	@Test
	public void launcherToHomePage() {
		AppDriver app = new AppDriver();
		app.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		HomeConfigActivity home = app.idleUntil(HomeConfigActivity.class, 20000);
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
		WinnerApplication.getInstance().getPreferences().saveValue("site_current", "unreachable.invalid:8001");
		AppDriver app = new AppDriver();
		app.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		app.idle(3000);
		assertTrue(app.current() instanceof SplashActivity);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("连接服务器失败，再次尝试连接？"));
	}
}
