/*
 * Drives the app through one share's information pages and checks what each shows: F10 columns,
 * the more-news list with its end-date query and item popup, the share's blocks and one block's
 * members, the DDE lists, the volume eye and a futures contract page. Each test starts the app
 * through AppDriver and reaches its page by the share page's 更多 menu, a menu key or
 * ActivityNavigator. It waits with idle, then reads the screen as newline-joined texts and matches
 * fixed substrings or regular expressions against them.
 */
package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.info.activity.NewF10Activity;
import com.wellebex.winner.application.hsactivity.info.activity.StockInformationMoreActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;
import com.wellebex.winner.application.hsactivity.quote.contract.ContractActivity;
import com.wellebex.winner.application.hsactivity.quote.dde.QuoteDDEListActivity;
import com.wellebex.winner.application.hsactivity.quote.dde.StockDDEActivity;
import com.wellebex.winner.application.hsactivity.quote.stockblock.StockBlockActivity;
import com.wellebex.winner.application.hsactivity.quote.volumeEye.VolumeEyeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivityNavigator;

/**
 * A stock's information: "1-6-5" NewF10Activity, "1-92" StockInformationMoreActivity,
 * "1-6-6" StockBlockActivity, "1-23" QuoteDDEListActivity, "1-23-1" StockDDEActivity,
 * VolumeEyeActivity and ContractActivity.
 */
@RunWith(FreshProcessRunner.class)
public class StockInfoJobTest {

	/** The stock's page, and from its bottom menu's 更多 the item with this title. */
	private static void openFromStockMenu(AppDriver app, String item) {
		// Fails unless the share page opens as ColligateActivity first. The two menu texts are
		// then tapped in order, and the wait lets the chosen page start before the caller inspects
		// app.current().
		assertTrue(app.openStock("1-6-1", "600000", 0x1101, "浦发银行") instanceof ColligateActivity);
		app.clickText("更多");
		app.clickText(item);
		app.idle(1000);
	}

	@Test
	public void f10ShowsTheStocksColumnsAndTheirText() {
		AppDriver app = AppDriver.startApp();
		openFromStockMenu(app, "F10");
		assertTrue(app.current() instanceof NewF10Activity);
		String screen = app.screen();
		// The default column's body must show before any tab is tapped; tapping the second tab
		// must then bring up the summary figures.
		assertTrue(screen, screen.contains("公司概况\n  财务摘要\n  公司全称：上海浦东发展银行股份有限公司；主营：商业银行业务。"));
		app.clickText("财务摘要");
		assertTrue(app.screen(), app.screen().contains("最近一期每股收益0.85元，每股净资产21.30元。"));
	}

	@Test
	public void f10OfAnIndexIsRefused() {
		AppDriver app = AppDriver.startApp();
		// The index is opened straight through the navigator, not the menu, and must be refused
		// with a toast instead of a page.
		ActivityNavigator.openF10(app.current(), AppDriver.stock("1A0001", 0x1100, "上证指数"));
		app.idle(1000);
		assertEquals("指数没有F10资讯", AppDriver.toast());
	}

	@Test
	public void moreNewsListsTheStocksItemsUpToADateAndOpensOne() {
		AppDriver app = AppDriver.startApp();
		app.openStock("1-6-1", "600000", 0x1101, "浦发银行");
		app.click(R.id.TV_stock_information_more);
		assertTrue(app.current() instanceof StockInformationMoreActivity);
		String screen = app.screen();
		assertTrue(screen, screen.contains("20240108\n  众家论市：银行股估值修复\n  15:00:00\n  20231231\n  浦发银行公司概况"));
		((EditText) app.current().findViewById(R.id.ET_end_time)).setText("2023-12-31");
		app.click(R.id.BTN_query);
		screen = app.screen();
		assertTrue(screen, screen.contains("20231231\n  浦发银行公司概况") && !screen.contains("众家论市"));

		ListView items = (ListView) app.current().findViewById(R.id.quote_colligate_stock_information_view);
		// Scans the laid-out child rows for the first one whose texts contain the older item's
		// title; only rows attached to the list are searched.
		int row = 0;
		while (!AppDriver.texts(items.getChildAt(row)).contains("浦发银行公司概况")) {
			row++;
		}
		// performItemClick with the row's view, position and adapter id reaches the list's click
		// listener as a user's tap would; the item opens as a popup, not a new page.
		items.performItemClick(items.getChildAt(row), row, items.getAdapter().getItemId(row));
		app.idle(1000);
		String content = AppDriver.texts(AppDriver.popup());
		assertTrue(content, content.contains("公司全称：上海浦东发展银行股份有限公司；主营：商业银行业务。"));
	}

	@Test
	public void stockBlocksListTheBlocksOfTheStockAndOneBlocksMembers() {
		AppDriver app = AppDriver.startApp();
		openFromStockMenu(app, "所属板块");
		assertTrue(app.current() instanceof StockBlockActivity);
		// The horizontal list's second child holds the rows. The same ListView is read again after
		// the tap, when it lists the block's members instead of the blocks.
		ListView rows = (ListView) ((ViewGroup) app.current().findViewById(R.id.base_h_list)).getChildAt(1);
		String blocks = AppDriver.texts(rows);
		assertTrue(blocks, blocks.contains("银行\n") && blocks.contains("金融业\n") && !blocks.contains("白酒"));
		int bank = 0;
		// The leading indent and trailing newline make this match only a row whose first text is
		// exactly that block name, so a longer name that begins the same way is passed over.
		while (!AppDriver.texts(rows.getChildAt(bank)).startsWith("  银行\n")) {
			bank++;
		}
		rows.performItemClick(rows.getChildAt(bank), bank, rows.getAdapter().getItemId(bank));
		app.idle(1000);
		String members = AppDriver.texts(rows);
		assertTrue(members, members.contains("招商银行\n  600036\n") && members.contains("平安银行\n  000001\n"));
		assertTrue(app.screen(), app.screen().contains("涨幅↓"));
		// Tapping the first member opens that share's page, which idle returns once the wait is
		// over.
		rows.performItemClick(rows.getChildAt(0), 0, rows.getAdapter().getItemId(0));
		assertTrue(app.idle(1000) instanceof ColligateActivity);
	}

	@Test
	public void ddeListRanksMyStocksThenAMarket() {
		AppDriver app = AppDriver.startApp();
		// Saved before the list opens, so the page lists these three entries as the user's own
		// shares.
		WinnerApplication.getInstance().getPreferences().setStocks("4353-600000,4609-000001,4353-600036");
		assertTrue(app.open("1-23") instanceof QuoteDDEListActivity);
		String screen = app.screen();
		assertTrue(screen, screen.contains("自选股-DDE决策"));
		// DDX of 1, 3 and 10 days as the stock's DDE page shows them, then the main net inflow
		assertTrue(screen, screen.contains("浦发银行\n  600000\n  0.001\n  -0.001\n  -0.005\n  2328016\n"));
		ListView rows = (ListView) ((ViewGroup) app.current().findViewById(R.id.HList)).getChildAt(1);
		// One row for each of the three saved entries.
		assertEquals(3, rows.getAdapter().getCount());
		// the market's shares, not only my three
		app.clickText("沪深A股");
		// The same adapter is read after the tab switch, so a count above three shows the market
		// list replaced the saved list.
		assertTrue(app.screen(), rows.getAdapter().getCount() > 3);
	}

	@Test
	public void stockDdeShowsTheMoneyFlowsByOrderSize() {
		AppDriver app = AppDriver.startApp();
		openFromStockMenu(app, "DDE");
		assertTrue(app.current() instanceof StockDDEActivity);
		// Captures the total row's inflow, outflow and net, each with two decimals; only the net
		// may carry a minus sign.
		Matcher m = Pattern.compile("合计\n  (\\d+\\.\\d{2})\n  (\\d+\\.\\d{2})\n  (-?\\d+\\.\\d{2})\n  超大单\n").matcher(app.screen());
		assertTrue(app.screen(), m.find());
		// net is what flowed in less what flowed out
		assertEquals(Double.parseDouble(m.group(1)) - Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3)), 0.011);
	}

	@Test
	public void volumeEyeDrawsTheIndexCandlesAndItsLatestSignal() {
		AppDriver app = AppDriver.startApp();
		// nothing in the app opens the volume eye: it is started as the app would start it
		app.start(VolumeEyeActivity.class, new Intent());
		app.idle(1000);
		String tip = AppDriver.texts(app.current().findViewById(R.id.volumeeye_text));
		// The tip must mention the market, end with the green-ball sentence and not start with the
		// black-ball one.
		assertTrue(tip, tip.contains("大盘") && tip.trim().endsWith("绿球代表大盘后期趋势会下跌") && !tip.trim().startsWith("黑球"));
		String chart = AppDriver.drawnTexts(app.current().findViewById(R.id.volumeeye_shape));
		// The chart's drawn texts must be exactly three two-decimal prices and then two
		// eight-digit dates, in that order; (?s) lets the pattern run across the newlines.
		assertTrue(chart, chart.matches("(?s)\\d+\\.\\d{2}\n\\d+\\.\\d{2}\n\\d+\\.\\d{2}\n\\d{8}\n\\d{8}\n"));
	}

	@Test
	public void contractShowsTheFuturesContract() {
		AppDriver app = AppDriver.startApp();
		ActivityNavigator.openContract(app.current(), AppDriver.stock("IF0001", 0x4501, "IF当月连续"));
		// The contract page gets a longer wait than the other pages before it is checked.
		assertTrue(app.idle(2000) instanceof ContractActivity);
		String screen = app.screen();
		// Name, code and multiplier are fixed; the latest price may be any two-decimal value.
		assertTrue(screen, screen.matches("(?s).*合约名称\n  IF当月连续\n  合约代码\n  IF0001\n.*合约乘数\n  300\n.*最新价\n  \\d+\\.\\d{2}\n.*"));
	}

}
