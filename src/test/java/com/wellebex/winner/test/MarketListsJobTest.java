package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.block.RegionDetailListActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;
import com.wellebex.winner.application.hsactivity.quote.fund.FundCompanyDetailActivity;
import com.wellebex.winner.application.hsactivity.quote.outerplate.ShowDataSetDetailActivity;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import unnamed.ActivityLauncher;

/**
 * Market lists: indices ("1-8"), rankings ("1-9"), futures ("1-13"), sectors ("1-10", "1-10-1"),
 * delisting boards ("1-27"), Hong Kong and A/H ("1-14", "1-14-1"), world indices ("1-15",
 * "1-15-1"), forex ("1-16") and fund companies ("1-17", "1-17-1"), on the stand-in quote, info and
 * MACS servers. A row reads "name code cell cell ...".
 */
@RunWith(FreshProcessRunner.class)
public class MarketListsJobTest {

	/** The k-th word of each row of the front list as a number ("3.27%" gives 3.27), checked to fall (or rise) down the list. */
	private static void assertOrdered(AppDriver app, int k, boolean falling) {
		List<String> cells = ListRows.column(app.current(), k);
		for (int i = 1; i < cells.size(); i++) {
			double before = Double.parseDouble(cells.get(i - 1).replace("%", ""));
			double after = Double.parseDouble(cells.get(i).replace("%", ""));
			assertTrue(cells.toString(), falling ? before >= after : before <= after);
		}
	}

	@Test
	public void indicesInTheirListThenByChangeAndOneOpens() {
		AppDriver app = AppDriver.startApp("1-8");
		// the known codes of the page_indexs setting, in its order
		assertEquals(Arrays.asList("1A0001", "2A01", "1B0012", "1B0011", "1A0002", "1A0003", "399006", "1B0300"),
				ListRows.column(app.current(), 1));
		app.clickText("涨幅");
		List<String> rows = ListRows.rows(app.current());
		assertOrdered(app, 4, true);
		assertEquals("创业板指 399006 1825.55 20.22 1.12% 1805.33 140.00亿 1.90千亿 1825.55 1800.13 1.41 1.15 18.18", rows.get(0));
		// the index's page shows the same turnover, volume (in lots), amplitude and order ratio
		ListRows.tapOpens(app, 0, ColligateActivity.class, "创业板指");
		assertTrue(app.screen(), app.screen().contains("成交\n  1.90千亿\n  总额\n  1.40亿\n  振幅\n  1.41%\n  委比\n  18.18%"));
	}

	@Test
	public void rankingByMarketTabAndSortedColumn() {
		AppDriver app = AppDriver.startApp("1-9");
		// 沪深A股 by change, falling
		assertEquals(14, ListRows.rows(app.current()).size());
		assertOrdered(app, 4, true);
		app.clickText("创业板");
		assertEquals(Arrays.asList("300059", "300750"), ListRows.column(app.current(), 1));
		// 换手, 市盈 and 市净 as the stock's page shows them
		assertEquals("宁德时代 300750 189.46 3.24 1.74% 186.22 2150万 40.41亿 189.50 185.87 1.95 0.95 3.37 0.55 19.82 3.88",
				ListRows.rows(app.current()).get(1));
		// a column title sorts by it, falling; a second click turns the order round
		app.clickText("最新");
		assertEquals(Arrays.asList("宁德时代", "东方财富"), ListRows.column(app.current(), 0));
		app.clickText("最新↓");
		assertEquals(Arrays.asList("东方财富", "宁德时代"), ListRows.column(app.current(), 0));
		assertTrue(app.screen().contains("最新↑"));
		ListRows.tapOpens(app, 1, ColligateActivity.class, "宁德时代");
		assertTrue(app.screen(), app.screen().matches("(?s).*换手\\s+0\\.55%.*市盈\\s+19\\.82\\s.*"));
	}

	@Test
	public void rankingPagesForwardToTheLastAndBack() {
		AppDriver app = AppDriver.startApp();
		// five rows a page (the list_size setting)
		WinnerApplication.getInstance().getConfigService().setValue("list_size", "5");
		app.open("1-9");
		List<String> first = ListRows.rows(app.current());
		assertEquals(5, first.size());
		ListRows.swipe(app, true);
		List<String> second = ListRows.rows(app.current());
		assertEquals("第2页", AppDriver.toast());
		assertEquals(5, second.size());
		assertTrue(Double.parseDouble(first.get(4).split(" ")[4].replace("%", "")) >= Double
				.parseDouble(second.get(0).split(" ")[4].replace("%", "")));
		ListRows.swipe(app, true);
		assertEquals(4, ListRows.rows(app.current()).size());
		ListRows.swipe(app, true);
		assertEquals("已经是最后一页了", AppDriver.toast());
		ListRows.swipe(app, false);
		assertEquals(second, ListRows.rows(app.current()));
	}

	@Test
	public void pullingDownTheFirstPageTurnsTheSortRound() {
		AppDriver app = AppDriver.startApp("1-9");
		ListRows.swipe(app, false);
		List<String> rows = ListRows.rows(app.current());
		assertOrdered(app, 4, false);
		assertEquals("万科A", rows.get(0).split(" ")[0]);
		assertTrue(app.screen().contains("涨幅↑"));
	}

	@Test
	public void futuresOfASubMarketFromTheTabMenu() {
		AppDriver app = AppDriver.startApp("1-13");
		assertEquals(Arrays.asList("IF0001", "IF0002"), ListRows.column(app.current(), 1));
		app.clickText("上海");
		app.clickText("上海金属");
		List<String> rows = ListRows.rows(app.current());
		assertEquals(1, rows.size());
		assertTrue(rows.get(0), rows.get(0).startsWith("沪铜连续 cu0001 "));
		ListRows.tapOpens(app, 0, ColligateActivity.class, "沪铜连续");
	}

	@Test
	public void sectorsThenTheStocksOfOne() {
		AppDriver app = AppDriver.startApp("1-10");
		// 地域 blocks by weighted change, falling: rising and falling counts, change %, leader and its change %
		assertEquals("上海板块 3 0 1.20 3.47亿 58.52亿 东方财富 3.27", ListRows.rows(app.current()).get(0));
		assertOrdered(app, 3, true);
		app.clickText("概念");
		assertEquals(Arrays.asList("新能源车", "互联网金融", "国企改革"), ListRows.column(app.current(), 0));
		// a block's row lists its stocks on the same page, by change
		ListRows.tap(app, 0);
		assertEquals(Arrays.asList("002594", "300750"), ListRows.column(app.current(), 1));
		ListRows.tapOpens(app, 1, ColligateActivity.class, "宁德时代");
	}

	@Test
	public void sectorDetailListsItsStocksByLatestPrice() {
		AppDriver app = AppDriver.startApp();
		Intent intent = new Intent();
		intent.putExtra("secondary_region_name", "银行");
		ActivityLauncher.openPageWithIntent(app.current(), "1-10-1", intent);
		Activity page = app.idle(1500);
		assertTrue(page instanceof RegionDetailListActivity);
		assertEquals(Arrays.asList("招商银行", "平安银行", "浦发银行", "工商银行"), ListRows.column(page, 0));
		// 换手, 市盈 and 市净 of each stock
		assertEquals("平安银行 000001 10.50 0.86% 0.09 10.41 9820万 10.28亿 10.51 10.42 0.86 0.95 19.17 0.51 3.98 0.47",
				ListRows.rows(page).get(1));
		// the sort mark stands on 最新, the column sorted by; 涨跌 keeps its title
		String screen = app.screen();
		assertTrue(screen, screen.contains("最新↓\n  涨幅\n  涨跌\n"));
		ListRows.tapOpens(app, 1, ColligateActivity.class, "平安银行");
	}

	@Test
	public void delistingAndRiskBoards() {
		AppDriver app = AppDriver.startApp("1-27");
		assertEquals(Arrays.asList("900905"), ListRows.column(app.current(), 1));
		app.clickText("上证风险");
		assertEquals(Arrays.asList("900901", "019703"), ListRows.column(app.current(), 1));
		app.clickText("深证退市");
		assertEquals(Arrays.asList("000002"), ListRows.column(app.current(), 1));
		ListRows.tapOpens(app, 0, ColligateActivity.class, "万科A");
	}

	@Test
	public void hongKongBoardsAndTheAhTab() {
		AppDriver app = AppDriver.startApp("1-14");
		assertEquals(Arrays.asList("HSI"), ListRows.column(app.current(), 1));
		app.clickText("主板");
		assertEquals(6, ListRows.rows(app.current()).size());
		assertOrdered(app, 4, true);
		// the A/H tab shows the pairs in place of the list; each A code once marked with its bourse
		app.clickText("A/H对照");
		assertEquals("工商银行 5.86 沪601398 4.300 01398 0.676", ListRows.rows(app.current()).get(0));
		assertTrue(app.screen().contains("*注：比价=H股价*0.9217/A股价15分钟延迟行情"));
		ListRows.tapOpens(app, 1, ColligateActivity.class, "03968");
	}

	@Test
	public void ahPageListsPairsAndOpensTheHShare() {
		AppDriver app = AppDriver.startApp("1-14-1");
		List<String> rows = ListRows.rows(app.current());
		// a header row, then the pairs: A price (yuan), H price (HK dollars), ratio at the server's rate
		assertEquals("招商银行 33.55 沪600036 36.656 03968 1.007", rows.get(2));
		assertTrue(rows.get(0), rows.get(0).contains("0.9217"));
		ListRows.tapOpens(app, 3, FenshiActivity.class, "中国石化");
	}

	@Test
	public void worldIndicesAndTheDetailOfOne() {
		AppDriver app = AppDriver.startApp("1-15");
		List<String> rows = ListRows.rows(app.current());
		assertEquals("纳斯达克 IXIC 14857.71 13.94 0.09% -- -- -- 14820.05 14890.46 14790.12 -- -- 20240109 NSDK 美国",
				rows.get(1));
		assertTrue(ListRows.tap(app, 1) instanceof ShowDataSetDetailActivity);
		assertEquals(Arrays.asList("名称 纳斯达克", "收盘 14857.71", "涨跌 13.94", "涨跌幅 0.09%", "今开 14820.05",
				"最高 14890.46", "最低 14790.12", "截止日期 20240109", "指数简拼 NSDK", "国家与地区 美国"),
				ListRows.rows(app.current()));
	}

	@Test
	public void forexRates() {
		AppDriver app = AppDriver.startApp("1-16");
		List<String> rows = ListRows.rows(app.current());
		assertEquals("人民币 CNY 7.1180 美元 USD", rows.get(0));
		assertEquals("日元 JPY 148.60 美元 USD", rows.get(rows.size() - 1));
	}

	@Test
	public void fundCompaniesAndTheFundsOfOne() {
		AppDriver app = AppDriver.startApp("1-17");
		assertEquals(Arrays.asList("华夏基金 2", "易方达基金 1", "汇添富基金 1"), ListRows.rows(app.current()));
		assertTrue(ListRows.tap(app, 0) instanceof FundCompanyDetailActivity);
		assertEquals(Arrays.asList("华夏大盘精选 000011 12.3560 正常 15.8210 中高风险 购买", "华夏新锦程 007001 1.0000 发行 1.0000 中低风险 购买"),
				ListRows.rows(app.current()));
	}
}
