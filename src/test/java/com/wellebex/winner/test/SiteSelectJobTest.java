package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.sites.SiteSelectActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.NetworkGateway;

/**
 * The site selection ("1-1"): the sites of the settings and of the server, the speed
 * test, and the chosen site that the next start connects to.
 */
@RunWith(FreshProcessRunner.class)
public class SiteSelectJobTest {

	/** The shipped sites are measured; the chosen one is saved and the next start connects to it. */
	@Test
	public void chosenSiteIsUsedByTheNextStart() {
		// parameters already up to date: the server sends no new site lists
		WinnerApplication.getInstance().getConfigService().setValue("version", "1");
		AppDriver app = AppDriver.startApp();
		SiteSelectActivity page = (SiteSelectActivity) app.open("1-1");
		String current = NetworkGateway.getCurrentNetAddr();
		ViewGroup sites = (ViewGroup) page.findViewById(R.id.sites_list);
		assertEquals(3, sites.getChildCount());
		assertTrue(app.screen(), app.screen().matches("(?s).*移动站点.*电信站点.*联通站点.*"));
		assertTrue(radio(sites, current).isChecked());
		app.click(R.id.sites_velocimetry);
		measured(app, "(?s).*移动站点\\s+\\d+ms.*电信站点\\s+\\d+ms.*联通站点\\s+\\d+ms.*");
		// choose a site other than the one connected now
		String chosen = (String) sites.getChildAt(current.equals(sites.getChildAt(0).getTag()) ? 1 : 0).getTag();
		sites.findViewWithTag(chosen).performClick();
		assertTrue(radio(sites, chosen).isChecked());
		assertTrue(!radio(sites, current).isChecked());
		app.click(R.id.confirm);
		assertEquals("重启软件后生效.", AppDriver.toast());
		assertTrue(page.isFinishing());
		assertTrue(WinnerApplication.getInstance().getPreferences().getValue("site_current").startsWith(chosen + ","));

		// the next start
		NetworkGateway.terminateAll();
		DtkConfig.getInstance().getNetworkAddrs().clear();
		app.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		assertNotNull(app.idleUntil(HomeConfigActivity.class, 20000));
		assertEquals(chosen, NetworkGateway.getCurrentNetAddr());
	}

	/** Site lists just sent by the server: an unreachable site times out, and a change waits for a restart. */
	@Test
	public void serverSitesAreMeasuredAndChangeWaitsForRestart() {
		AppDriver app = AppDriver.startApp();
		SiteSelectActivity page = (SiteSelectActivity) app.open("1-1");
		assertEquals(4, ((ViewGroup) page.findViewById(R.id.sites_list)).getChildCount());
		app.click(R.id.sites_velocimetry);
		measured(app, "(?s).*移动主站\\s+\\d+ms.*移动备用\\s+超时.*电信主站\\s+\\d+ms.*联通主站\\s+\\d+ms.*");
		app.click(R.id.confirm);
		assertEquals("站点更新，请重启后修改", AppDriver.toast());
		assertTrue(page.isFinishing());
		assertNull(WinnerApplication.getInstance().getPreferences().getValue("site_current"));
	}

	/** Waits (real time: the speed test runs on a thread of its own) until the screen shows the results. */
	private static void measured(AppDriver app, String regex) {
		for (int t = 0; t < 100 && !app.screen().matches(regex); t++) {
			app.idle(50);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		assertTrue(app.screen(), app.screen().matches(regex));
	}

	private static RadioButton radio(ViewGroup sites, String addr) {
		for (int i = 0; i < sites.getChildCount(); i++) {
			if (addr.equals(sites.getChildAt(i).getTag())) {
				return (RadioButton) sites.getChildAt(i).findViewById(R.id.site_radiobtn);
			}
		}
		throw new AssertionError("no site " + addr);
	}
}
