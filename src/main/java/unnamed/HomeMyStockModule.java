/*
 * Shows the user's watchlist as a column of HomeMyStockView rows on the home page and subscribes
 * those stocks for quote fields. The list comes from the application preferences. onResume either
 * shows a placeholder when no list exists or calls loadStocks. loadStocks rebuilds stockCodes and
 * stockItems only when the saved stock string differs from the last one seen, then asks
 * TradeQuoteRequests for quotes through the module handler. getCodeInfos triggers the same load
 * lazily, so codes can be asked for before the first resume. createView must run before onResume,
 * because both the placeholder and the rows go into container.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.home.components.HomeMyStockView;

import java.util.ArrayList;
import java.util.List;

public class HomeMyStockModule extends HomeCardBase implements CodeListProvider {
	/**
	 * Codes parsed from the preference list; filled together with stockItems in loadStocks, one
	 * quote per code and in the same order.
	 */
	private List<CodeInfo> stockCodes;
	private List<StockQuote> stockItems;
	private ViewGroup container;
	private View.OnClickListener itemClickListener;
	private String currentStockKey;
	/**
	 * Stock string read on the previous load; loadStocks compares it with currentStockKey to
	 * decide whether to rebuild the lists.
	 */
	private String lastStockKey;
	/**
	 * Passed unchanged with every subscription request that loadStocks sends.
	 */
	public static byte[] magicBytes = new byte[] {1,2,0x4D,0x31};

	@Override
	public List<CodeInfo> getCodeInfos() {
		if (this.stockCodes == null) {
			this.loadStocks();
		}
		return this.stockCodes;
	}

	protected HomeMyStockModule() {
		super(null, null);
	}

	@Override
	public void initData() {
		this.logScreenMetrics();
	}

	@Override
	public void createView(ViewGroup v) {
		this.style = styleProvider.createPage(2);
		LayoutInflater layoutInflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup layout = (ViewGroup) layoutInflater.inflate(
				R.layout.home_mystock_scroll_layout, v);
		this.container = (ViewGroup) layout.findViewById(R.id.container);
	}

	@Override
	public void onAutoPush(QuoteRtdAutoPacket paramQuoteDataPacket) {
	}

	@Override
	public void onNetworkEvent(INetworkEvent paramINetworkEvent) {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
		String[] arrayOfString = this.activity.getWinnerApplication().getPreferences().getStocks();
		
		if (arrayOfString == null) {
			this.container.removeAllViews();
			TextView noDataText = new TextView(this.activity.getApplicationContext());

			noDataText.setText("无自选股列表");
			int i = -11114899;
			noDataText.setTextColor(i);
			noDataText.setPadding(0, 3, 0, 0);
			float f = 25.0F;
			noDataText.setTextSize(f);
			int j = 1;
			noDataText.setGravity(j);
			// The width matches the container and the height wraps the text.
			RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
					-1, -2);
			this.container.addView(noDataText, localLayoutParams);
			this.logScreenMetrics();
		} else {
			this.logScreenMetrics();
			this.loadStocks();
		}
	}

	public void loadStocks() {
		this.currentStockKey = activity.getWinnerApplication().getPreferences().getStockString();
		// Example: last "A" and current "A" only resubscribe the existing codes, while last null,
		// or last "A" with current "B", rebuilds both lists.
		boolean shouldRefresh = true;
		
		// the list is rebuilt only on the first load or when the stock key changed
		if ((this.lastStockKey != null) && ((this.currentStockKey == null)
				|| (this.lastStockKey.equals(this.currentStockKey)))) {
			shouldRefresh = !shouldRefresh;
		}
		// Stored even when null. With last "A" and current null one load skips the rebuild, and
		// the next load then sees lastStockKey null and rebuilds for any key.
		this.lastStockKey = currentStockKey;
		
		if (!shouldRefresh) {
			// Resubscribes the codes kept from the previous rebuild without touching the views.
			TradeQuoteRequests.subscribeFieldsForList(this.stockCodes, magicBytes, null, this.handler);
		} else {

			// The lists are cleared in place rather than replaced, so a list already returned by
			// getCodeInfos sees the new contents.
			if (this.stockItems != null) {
				this.stockItems.clear();
			} else {
				this.stockItems = new ArrayList<StockQuote>();
			}

			if (this.stockCodes != null) {
				this.stockCodes.clear();
			} else {
				this.stockCodes = new ArrayList<CodeInfo>();
			}

			String[] idArray = activity.getWinnerApplication().getPreferences().getStocks();
			// getStocks() is null when the user has no stock list; getCodeInfos then gets no
			// codes, and the placeholder that onResume shows stays.
			if (idArray == null) {
				return;
			}
			int size = idArray.length;
			for (int i = 0; i < size; i++) {
				// Entries the parser returns as null are skipped, so both lists keep the same
				// length and order.
				CodeInfo code = LicenseUtil.parseCodeInfo(idArray[i]);
				if (code != null) {
					this.stockCodes.add(code);
					StockQuote quoteItem = new StockQuote();
					quoteItem.setCodeInfo(code);
					this.stockItems.add(quoteItem);
				}
			}

			// Because the module's own stockItems is passed in, each code meets its own entry in
			// mergeStocks, so a non-empty list passes the check and is redrawn.
			this.renderStocks(this.stockItems);

			TradeQuoteRequests.subscribeFieldsForList(this.stockCodes,
					magicBytes, null, this.handler);
		}
	}


	/**
	 * Rows are redrawn when mergeStocks finds at least one matching code or the list is empty;
	 * an empty list therefore clears the old views.
	 */
	private void renderStocks(List<StockQuote> list) {
		if (!this.mergeStocks(list) && (list == null || !list.isEmpty())) {
			return;
		}

		this.container.removeAllViews();
		this.container.setFocusable(true);
		int size = this.stockItems.size();
		if (list != null) {
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					HomeMyStockView view = new HomeMyStockView(this.activity);
					view.setOnClickListener(this.itemClickListener);
					view.setFocusable(true);
					StockQuote item = this.stockItems.get(i);
					view.setStock(item);
					this.container.addView(view);
				}
			}
		}
	}

	/**
	 * Replaces each stockItems entry whose code equals an incoming quote's code with that quote,
	 * and reports whether any replacement happened. Duplicate codes are all replaced, and a null
	 * list on either side returns false.
	 */
	private boolean mergeStocks(List<StockQuote> list) {
		boolean flag = false;
		if ((this.stockItems != null) && (list != null)) {
			int j = this.stockItems.size();
			for (StockQuote quoteItem : list) {
				for (int k = 0; k < j; k++) {
					if (quoteItem.getCode().equals(
							this.stockItems.get(k).getCode())) {
						flag = true;
						this.stockItems.set(k, quoteItem);
					}
				}
			}
		}
		return flag;
	}

	/**
	 * Reads the default display's pixel size through the window service and writes it to the debug
	 * log as width * height; it changes no state.
	 */
	private void logScreenMetrics() {
		WindowManager wm = (WindowManager) this.activity.getApplicationContext()
				.getSystemService("window");
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		StringBuilder sb = new StringBuilder();
		String resolution = outMetrics.widthPixels + " * "
				+ outMetrics.heightPixels;
		Log.d("--------屏幕分辨率为:", sb.append("----").append(resolution).toString());
	}
}
