/*
 * Static helpers that start app pages by page id through ActivityLauncher, with the stock under
 * "stock_key" and other extras on the intent. Trade pages go through openTradePage, which checks
 * TradeAccountHelper.isLoggedIn and otherwise opens the login page with the target saved as
 * "next_activity_id". Keyboard shortcut codes lead either to an index's trend page or to a market
 * ranking page. A TablePacket reaches detail pages through one static field, not the intent, so
 * openPacketPage must run before the page calls getPacket.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.home.components.IndexWidgetSetting;
import com.wellebex.winner.application.hsactivity.quote.contract.ContractActivity;

/**
 * 打开常用页面：个股各页面（把股票放在 "stock_key" 中交给页面）、交易页面（未登录时先到登录页，
 * 登录后打开 next_activity_id）、排名、网页，以及把一个数据包交给详情页。
 */
public class ActivityNavigator {

	/** 交给详情页的数据包，详情页按 "dataset_index" 取其中一行 */
	private static TablePacket packet;

	/**
	 * Shared by the per-page openers; only the page id decides which stock page opens.
	 */
	private static void openStockPage(Context context, String pageId, StockQuote stock) {
		Intent intent = new Intent();
		intent.putExtra("stock_key", stock);
		ActivityLauncher.openPageWithIntent(context, pageId, intent);
	}

	public static void openColligate(Context context, StockQuote stock) {
		openStockPage(context, "1-6-1", stock);
	}

	/**
	 * 键盘精灵选中的股票：首页设置页（选指数）把它交回该页（onNewIntent），其余打开综合页
	 */
	public static void openStockOrColligate(Context context, StockQuote stock) {
		// FLAG_ACTIVITY_SINGLE_TOP makes Android reuse a settings page already on top, so the
		// stock arrives through onNewIntent instead of in a new instance.
		if (context instanceof IndexWidgetSetting) {
			Intent intent = new Intent(context, IndexWidgetSetting.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("stock_key", stock);
			ActivityLauncher.startIntent(context, intent);
			return;
		}
		openColligate(context, stock);
	}

	public static void openFenshi(Context context, StockQuote stock) {
		openStockPage(context, "1-6-2", stock);
	}

	/**
	 * 分时页（列表中的股票已放在 WinnerApplication 的数据项中，页面可在其间切换）
	 */
	public static void openTrendPage(Context context, StockQuote stock, boolean fromList) {
		openFenshi(context, stock);
	}

	public static void openKline(Context context, StockQuote stock) {
		openStockPage(context, "1-6-3", stock);
	}

	public static void openTick(Context context, StockQuote stock) {
		openStockPage(context, "1-6-4", stock);
	}

	/**
	 * F10 of the stock: an empty "info_site" lets the page pick the F10 site by the stock's kind
	 */
	public static void openF10(Context context, StockQuote stock) {
		Intent intent = new Intent();
		intent.putExtra("stock_key", stock);
		intent.putExtra("info_site", "");
		ActivityLauncher.openPageWithIntent(context, "1-6-5", intent);
	}

	public static void openBlock(Context context, StockQuote stock) {
		openStockPage(context, "1-6-6", stock);
	}

	public static void openDde(Context context, StockQuote stock) {
		openStockPage(context, "1-23-1", stock);
	}

	public static void openStockDde(Context context, StockQuote stock) {
		openDde(context, stock);
	}

	public static void openMoreInfo(Context context, StockQuote stock) {
		openStockPage(context, "1-92", stock);
	}

	/**
	 * 个股页面间左右切换：打开编号为 pageId 的个股页面
	 */
	public static void openFinancePage(Context context, String pageId, StockQuote stock) {
		// A null pageId opens nothing.
		if (pageId != null) {
			openStockPage(context, pageId, stock);
		}
	}

	public static void openContract(Context context, StockQuote stock) {
		Intent intent = new Intent(context, ContractActivity.class);
		intent.putExtra("stock_key", stock);
		ActivityLauncher.startIntent(context, intent);
	}

	/**
	 * 买入或卖出页面，带上股票与价格
	 */
	public static void openOrderPage(Context context, StockQuote stock, boolean buy, boolean margin, double price) {
		Intent intent = new Intent();
		intent.putExtra("stock_key", stock);
		intent.putExtra("stock_price_key", price);
		String pageId;
		// Example: buy=false with margin=true picks "1-21-9-1-2"; buy=true with margin=false picks
		// "1-21-4-1".
		if (margin) {
			pageId = buy ? "1-21-9-1-1" : "1-21-9-1-2";
		} else {
			pageId = buy ? "1-21-4-1" : "1-21-4-2";
		}
		openTradePage(context, pageId, intent);
	}

	/**
	 * 交易首页：已登录时打开证券交易（融资融券账户为融资融券交易），否则到登录页
	 */
	public static void openTradeHome(Context context) {
		if (TradeAccountHelper.isLoggedIn()) {
			ActivityLauncher.openPage(context, TradeAccountHelper.isMarginAccount() ? "1-21-9" : "1-21-4");
		} else {
			ActivityLauncher.openPage(context, "1-21-1");
		}
	}

	/**
	 * 交易页面：未登录（或没有指定页面）时先到登录页，登录后打开 pageId
	 */
	public static void openTradePage(Context context, String pageId, Intent intent) {
		// A null intent is replaced so that extras can still be added below.
		if (intent == null) {
			intent = new Intent();
		}
		// The page opens directly only when there is a page id and the user is logged in.
		if (pageId != null && TradeAccountHelper.isLoggedIn()) {
			ActivityLauncher.openPageWithIntent(context, pageId, intent);
		} else {
			// With no pageId the login page opens with no next page.
			if (pageId != null) {
				intent.putExtra("next_activity_id", pageId);
			}
			ActivityLauncher.openPageWithIntent(context, "1-21-1", intent);
		}
	}

	/**
	 * 菜单动作："trade" 为交易首页，其余为页面编号
	 */
	public static void handleMenuCode(Context context, String code) {
		// A null code is ignored; any code other than "trade" is used as a page id as it stands.
		if (code == null) {
			return;
		}
		if ("trade".equals(code)) {
			openTradeHome(context);
		} else {
			ActivityLauncher.openPage(context, code);
		}
	}

	public static void openUrl(Context context, String url) {
		Intent intent = new Intent();
		intent.putExtra("key_url", url);
		ActivityLauncher.openPageWithIntent(context, "1-90", intent);
	}

	/**
	 * 某一市场（代码类型）的排名
	 */
	public static void openMarketPage(Context context, String name, short marketType) {
		Intent intent = new Intent();
		intent.putExtra("market_name", name);
		intent.putExtra("market_type", marketType);
		ActivityLauncher.openPageWithIntent(context, "1-9", intent);
	}

	/**
	 * 键盘精灵的快捷编号（见 MySoftKeyBoard.INDEX_ITEMS）
	 */
	public static void navigateByCode(Context context, int code) {
		switch (code) {
		case 0:
			ActivityLauncher.openPage(context, "1-4");
			break;
		case 1000:
			ActivityLauncher.openPage(context, "1-19");
			break;
		case 1003:
		// 999 falls through to the same index as 1003.
		case 999:
			openIndex(context, "1A0001", 0x1100, "上证指数");
			break;
		case 1004:
			openIndex(context, "2A01", 0x1200, "深证成指");
			break;
		case 666:
			openIndex(context, "1B0300", 0x1100, "沪深300");
			break;
		case 31:
			// The cast makes the market type a short, which openMarketPage puts in the intent as a
			// short extra.
			openMarketPage(context, "创业板", (short) 0x120d);
			break;
		case 60:
			openMarketPage(context, "沪深A股", (short) 0x1301);
			break;
		case 61:
			openMarketPage(context, "上证A股", (short) 0x1101);
			break;
		case 62:
			openMarketPage(context, "上证B股", (short) 0x1102);
			break;
		case 63:
			openMarketPage(context, "深证A股", (short) 0x1201);
			break;
		case 64:
			openMarketPage(context, "深证B股", (short) 0x1202);
			break;
		case 65:
			openMarketPage(context, "上证债券", (short) 0x1103);
			break;
		case 66:
			openMarketPage(context, "深证债券", (short) 0x1203);
			break;
		// Unknown codes do nothing.
		default:
			break;
		}
	}

	/**
	 * Builds a StockQuote from just a code, code type and name, then opens its trend page through
	 * openFenshi.
	 */
	private static void openIndex(Context context, String code, int codeType, String name) {
		StockQuote stock = new StockQuote();
		stock.setCodeInfo(new CodeInfo(code, (short) codeType));
		stock.setName(name);
		openFenshi(context, stock);
	}

	/**
	 * 把数据包交给 pageId 页面，页面用 getPacket 取出
	 */
	public static void openPacketPage(Context context, TablePacket data, Intent intent, String pageId) {
		// The static field keeps this packet until the next call, so a page that opens later reads
		// the latest packet passed, not its own.
		packet = data;
		ActivityLauncher.openPageWithIntent(context, pageId, intent);
	}

	/**
	 * 交给详情页的数据包，index 不小于 0 时先移到该行
	 */
	public static TablePacket getPacket(int index) {
		// A negative index returns the packet at its current row; a null packet is returned as
		// null.
		if (packet != null && index >= 0) {
			packet.setIndex(index);
		}
		return packet;
	}
}
