/*
 * A flipping header strip that shows one row per configured index (name, latest price, change,
 * percent change, turnover) and cycles through the rows with a push-up animation. The constructor
 * reads a comma-separated config list and keeps each code that parses as a StockQuote. It inflates
 * one view per quote in the same order, so quotes, views and the shared itemDataList line up by
 * index. refresh() either sends the subscription (while the static firstLoad is set) or repaints
 * from itemDataList and starts flipping, then registers with QuoteRegistry. onAutoPush formats
 * pushed values into itemDataList and posts row repaints; unregister() undoes the registration.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.QuoteRegistry;
import unnamed.CodeListProvider;
import unnamed.IndexBarHandler;
import unnamed.IndexBarItemRunner;
import unnamed.IndexItemData;
import unnamed.StockQuote;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

/**
 * 指数头
 * 
 */
public class IndexBarMarqueen extends ViewFlipper implements
		CodeListProvider, View.OnClickListener {
	/**
	 * Static, so every instance shares it; while true, refresh() only sends the subscription and
	 * does not repaint or flip.
	 */
	private static boolean firstLoad = true;
	/**
	 * Static and shared by all instances, and read by position alongside quotes and views.
	 * updateViews needs an entry for every view. onAutoPush does nothing unless the list holds
	 * exactly as many entries as there are quotes.
	 */
	private static List<IndexItemData> itemDataList = new ArrayList<IndexItemData>();
	/**
	 * Handle returned by the last subscription in requestQuotes, exposed through getRequestId.
	 */
	private int requestId;
	private List<StockQuote> quotes;
	private List<View> views;
	/**
	 * Milliseconds between flips, applied in initViews.
	 */
	private int flipInterval = 3000;
	/**
	 * Field ids sent with every subscription in requestQuotes; it is public and static, so a
	 * change affects later requests from all instances.
	 */
	public static byte[] fieldIds = new byte[] { 1, 2, 77, 49, 51 };
	private Handler handler;
	private String tag = "IndexBarMarqueen";

	public IndexBarMarqueen(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Built before initQuotes; requestQuotes passes it as the receiver of subscription
		// results.
		this.handler = new IndexBarHandler(this);
		initQuotes();
	}

	public static int getRequestId(IndexBarMarqueen indexBar) {
		return indexBar.requestId;
	}

	/**
	 * 格式化涨幅百分比显示
	 * 
	 * @param newPrice
	 *            新价格
	 * @param closePrice
	 *            昨收盘价格
	 * @return 幅度百分比(带有%号)
	 */
	private String formatPercent(float newPrice, float closePrice) {
		// A zero on either side gives the placeholder, which also keeps the division off a zero
		// close. For example, new 3030 and close 3000 give 100 * 30 / 3000 = 1 before formatting
		// and the % sign are applied.
		if (closePrice == 0 || newPrice == 0) {
			return "--%";
		} else {
			return LicenseUtil.getTwoDecimalFormat().format(
					100 * (newPrice - closePrice) / closePrice)
					+ "%";
		}
	}

	/**
	 * 格式化涨跌额显示
	 * 
	 * @param newPrice
	 *            新价格
	 * @param closePrice
	 *            昨收盘价格
	 * @return 涨跌额
	 */
	private String formatChange(CodeInfo ci, float newPrice, float closePrice) {
		// Same zero guard as formatPercent; the raw difference (3030 against 3000 gives 30) is
		// formatted with the decimal format chosen for this code.
		if (closePrice == 0 || newPrice == 0) {
			return "--";
		} else {
			return QuoteSimpleInitPacket.getDecimalFormat(ci).format(
					newPrice - closePrice);
		}
	}

	public static String formatPercentOf(IndexBarMarqueen indexBarMarqueen,
			float newPrice, float closePrice) {
		return indexBarMarqueen.formatPercent(newPrice, closePrice);
	}

	public static String formatChangeOf(IndexBarMarqueen indexBarMarqueen,
			CodeInfo ci, float newPrice, float closePrice) {
		return indexBarMarqueen.formatChange(ci, newPrice, closePrice);
	}

	public static boolean setFirstLoad(boolean firstLoad) {
		return IndexBarMarqueen.firstLoad = firstLoad;
	}

	/**
	 * 获得指数列表
	 */
	public static List<StockQuote> getQuotes(IndexBarMarqueen indexBarMarqueen) {
		return indexBarMarqueen.quotes;

	}

	/**
	 * 获得指数列表视图
	 */
	public static List<View> getViews(IndexBarMarqueen indexBarMarqueen) {
		return indexBarMarqueen.views;
	}

	public static boolean isFirstLoad() {
		return firstLoad;
	}

	public static List getItemDataList() {
		return itemDataList;
	}

	private void initQuotes() {
		quotes = new ArrayList<StockQuote>();
		views = new ArrayList<View>();
		// The config value must be present, because split is called on it directly.
		String indexs = WinnerApplication.getInstance().getConfigService()
				.getValue("home_indexs");
		String[] indexLists = indexs.split(",");
		for (String index : indexLists) {
			CodeInfo codeInfo = LicenseUtil.parseCodeInfo(index);
			StockQuote sq = new StockQuote();
			sq.setCodeInfo(codeInfo);
			// Entries that do not parse to a CodeInfo are dropped, so quotes can be shorter than
			// the config list, and views follow quotes rather than the config.
			if (codeInfo != null)
				quotes.add(sq);
		}
		initViews();
		Log.d(tag, "init");
	}

	private void initViews() {
		// One inflated row per quote, in quote order. The quote is stored as the view's tag so
		// that onClick can recover it.
		for (int i = 0; i < quotes.size(); i++) {
			View indexView = inflate(getContext(), R.layout.indexbar, null);
			indexView.setTag(quotes.get(i));
			indexView.setOnClickListener(this);
			views.add(indexView);
			addView(indexView);
		}
		setFlipInterval(flipInterval);
		// Style 1 selects the push-up animation pair.
		setAnimationStyle(1);
	}

	private void updateViews() {
		for (int i = 0; i < views.size(); i++) {
			View indexView = views.get(i);
			// Assumes itemDataList has an entry at every view position.
			IndexItemData data = itemDataList.get(i);
			TextView nameView = (TextView) indexView
					.findViewById(R.id.index_name);
			nameView.setText(IndexItemData.getName(data));
			nameView.setTextColor(IndexItemData.getColor(data));
			TextView priceView = (TextView) indexView
					.findViewById(R.id.index_value);
			priceView.setText(IndexItemData.getNewPrice(data));
			priceView.setTextColor(IndexItemData.getColor(data));
			TextView changeView = (TextView) indexView
					.findViewById(R.id.index_updown_value);
			changeView.setText(IndexItemData.getUpDownValue(data));
			changeView.setTextColor(IndexItemData.getColor(data));
			TextView percentView = (TextView) indexView
					.findViewById(R.id.index_updown_persent);
			percentView.setText(IndexItemData.getUpDownPercent(data));
			percentView.setTextColor(IndexItemData.getColor(data));
			ImageView imgView = (ImageView) indexView
					.findViewById(R.id.index_updown_arrow);
			// Picks the arrow from the color that getChangeColor assigned. It returns -15212288
			// when the price is below the previous close and -59625 when it is above. Any other
			// color, meaning unchanged or no data, clears the arrow.
			if (IndexItemData.getColor(data) == -15212288) {
				imgView.setImageResource(R.drawable.down);
			} else if (IndexItemData.getColor(data) == -59625) {
				imgView.setImageResource(R.drawable.up);
			} else {
				imgView.setImageDrawable(null);
			}

			TextView amountView = (TextView) indexView
					.findViewById(R.id.index_price);

			amountView.setText(data.amount);
			amountView.setTextColor(IndexItemData.getColor(data));
			// Copies the name back into the quote, so the list handed over in onClick carries
			// names.
			quotes.get(i).setName(IndexItemData.getName(data));
		}

	}

	/**
	 * 返回Code列表
	 */
	@Override
	public List<CodeInfo> getCodeInfos() {
		// Built fresh from quotes in their order; this is the list subscribed in requestQuotes.
		List<CodeInfo> codeInfos = new ArrayList<CodeInfo>();
		for (int i = 0; i < quotes.size(); i++) {
			codeInfos.add(quotes.get(i).getCodeInfo());
		}
		return codeInfos;
	}

	/**
	 * 根据最新价，返回值的颜色
	 * 
	 * @param selfColor
	 *            自身颜色
	 * @param newPrice
	 *            最新价
	 * @param closePrice
	 *            收盘价
	 * @return 显示颜色
	 */
	public int getChangeColor(int selfColor, float newPrice, float closePrice) {
		// With a missing or unchanged price, the result is -16777216 (the value of Color.BLACK)
		// unless selfColor is already that, in which case it is -1. onAutoPush passes Color.BLACK,
		// so those cases give -1 there, while a fall gives -15212288 and a rise gives -59625.
		if (closePrice == 0 || newPrice == 0) {
			return selfColor != -16777216 ? -16777216 : -1;
		} else {
			if (closePrice > newPrice) {
				return -15212288;
			} else if (closePrice < newPrice) {
				return -59625;
			} else {
				return selfColor != -16777216 ? -16777216 : -1;
			}
		}
	}

	public void requestQuotes() {
		// Subscribes fieldIds for every code in getCodeInfos and keeps the returned id.
		requestId = TradeQuoteRequests.subscribeFieldsForList(getCodeInfos(),
				fieldIds, null, handler);
	}

	public void setAnimationStyle(int style) {
		// Any style other than 1 keeps the platform fade pair.
		int inID = android.R.anim.fade_in;
		int outID = android.R.anim.fade_out;
		switch (style) {
		case 1:
			inID = R.anim.push_up_in;
			outID = R.anim.push_up_out;
			break;
		default:
			break;
		}
		setInAnimation(AnimationUtils.loadAnimation(getContext(), inID));
		setOutAnimation(AnimationUtils.loadAnimation(getContext(), outID));
	}

	/**
	 * 刷新数据
	 */
	@Override
	public void onAutoPush(QuoteRtdAutoPacket qrap) {
		// Pushes without answer data are ignored.
		if (quotes != null && qrap != null && qrap.getAnsDataObj() != null) {
			for (int i = 0; i < quotes.size(); i++) {
				// Leaves as soon as quotes and itemDataList differ in size, so no row is updated
				// until the shared list matches the quote count.
				if (quotes.size() != itemDataList.size()) {
					return;
				}
				CodeInfo ci = quotes.get(i).getCodeInfo();
				// 判断属于那个Code
				if (qrap.setAnsCodeInfo(ci)) {
					// Only rows whose code the packet matched are changed. Change, percent and
					// color are all measured against the item's stored previous close.
					IndexItemData itemData = itemDataList.get(i);
					IndexItemData.setNewPrice(itemData, qrap.getNewPriceStr());
					float newPrice = qrap.getNewPrice();
					IndexItemData.setUpDownValue(itemData, formatChange(ci,
							newPrice, IndexItemData.getPreClosePrice(itemData)));
					IndexItemData.setUpDownPercent(itemData, formatPercent(
							qrap.getNewPrice(), IndexItemData.getPreClosePrice(itemData)));
					IndexItemData.setColor(itemData, getChangeColor(Color.BLACK,
							newPrice, IndexItemData.getPreClosePrice(itemData)));
					// 该类代码的成交额按100倍计算
					int total = qrap.getAnsInfo().getKind() == 0
							&& qrap.getAnsInfo().getMarket() == 4096 ? 100
							: 1;
					// Turnover is multiplied by 100 when the answer's kind is 0 and its market is
					// 4096, and by 1 otherwise; for example, a pushed 12345 becomes 1234500 for
					// such a code before it is formatted with 2 decimals and a unit.
					itemData.amount = LicenseUtil
							.formatNumberWithUnit("" + new BigDecimal(total * qrap.getTotalAmountOfMoney()), 2);
					// 更新界面
					View view = views.get(i);
					// The row repaint is posted to the UI thread's queue instead of touching the
					// views here.
					IndexBarItemRunner runner = new IndexBarItemRunner(this,
							view, itemData);
					post(runner);
				}
			}
		}
	}

	public void unregister() {
		// Pairs with the QuoteRegistry.register call made on every refresh.
		QuoteRegistry.unregister(this);
	}

	/**
	 * 执行界面刷新操作
	 */
	public void refresh() {
		// 第一次启动请求，数据更新走onRtdData
		if (firstLoad) {
			// While firstLoad is set, nothing is repainted or flipped here.
			requestQuotes();
		} else {
			// Later calls repaint from the cached itemDataList and start flipping only when it is
			// not already running, so repeated refreshes do not restart the cycle.
			updateViews();
			if (!isFlipping()) {
				startFlipping();
			}
		}
		// Registration happens in both branches, on every refresh.
		QuoteRegistry.register(this);
	}

	@Override
	public void onClick(View v) {
		// The tag set in initViews identifies the tapped index; the whole quotes list is stored on
		// the application before the detail screen opens.
		StockQuote stockQuote = (StockQuote) v.getTag();
		if (stockQuote != null) {
			WinnerApplication.getInstance().setDataItems(quotes);
			ActivityNavigator.openColligate(getContext(), stockQuote);
		}
	}
}
