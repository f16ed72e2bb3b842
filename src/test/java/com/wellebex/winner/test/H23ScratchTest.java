package com.wellebex.winner.test;

import com.wellebex.winner.application.base.WinnerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(FreshProcessRunner.class)
public class H23ScratchTest {
	@Test
	public void scratch() {
		AppDriver app = AppDriver.startApp();
		try {
			StockDetailJobTest.openStock(app, "1-6-1", "600036", 0x1101, "招商银行");
			StockDetailJobTest.openStock(app, "1-6-1", "000001", 0x1201, "平安银行");
			app.clickText("导航");
			System.out.println(AppDriver.dialog());
			app.clickText("最近浏览");
			app.idle(1000);
			System.out.println(app.screen());
			WinnerApplication.getInstance().getPreferences().setStocks("4353-600000,4609-000001,4353-600036");
			app.clickText("自选资讯");
			app.idle(1500);
			System.out.println(app.screen());
		} catch (Throwable t) {
			t.printStackTrace(System.out);
		}
	}
}
