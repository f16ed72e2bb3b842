/*
 * Base for stock detail screens: it keeps the current stock, builds the title bar with its left,
 * right and search buttons, and fills or disables the menu by the stock's code type. Stepping
 * through the app's stock list wraps at either end and hands the chosen stock to the abstract
 * onStockSelected or onStockSwitched. Left and right page moves finish this screen and open a page
 * chosen from a tab id list that is rebuilt on each stock change. A pendingReload flag makes
 * onStart fail unless initViews, onNewIntent or onRestart ran first.
 */
package com.wellebex.winner.application.hsactivity.quote.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.TradeConstants;
import unnamed.FunctionConfig;
import unnamed.MenuItem2;
import unnamed.StockQuote;
import unnamed.ActivityNavigator;
import unnamed.LicenseUtil;
import unnamed.StockActivityRefresher;
import unnamed.StockActivityClickListener;
import unnamed.StockGestureListener;
import unnamed.SettingsManager;
import unnamed.PageAccess;

/**
 * the base class of stock detail activity
 * controls the gesture and {@code StockQuote} handling
 */
public abstract class AbstractStockActivity extends AbstractActivity {
	/**
	 * Static, so one value is shared by every instance of every subclass.
	 */
	private static long lastActionTime;
	private ImageButton leftButton;
	private ImageButton rightButton;
	protected android.view.View.OnClickListener buttonClickListener = new StockActivityClickListener(this);
	protected GestureDetector gestureDetector;
	/**
	 * Page ids that getLeftStockId and getRightStockId cycle through; setCurrentStock rebuilds the
	 * list, and it is empty while there is no current stock.
	 */
	private List<String> tabIds = new ArrayList<String>();
	protected GestureDetector.OnGestureListener gestureListener = new StockGestureListener(this);
	/**
	 * Set by initViews, onNewIntent and onRestart and cleared by onStart, which throws if it is
	 * not set.
	 */
	private boolean pendingReload;
	public static long getLastActionTime() {
		return lastActionTime;
	}

	public static long setLastActionTime(long lastActionTime) {
		AbstractStockActivity.lastActionTime = lastActionTime;
		return AbstractStockActivity.lastActionTime;
	}

	public StockQuote currentStock;

	public static ImageButton getLeftButton(AbstractStockActivity activity) {
		return activity.leftButton;
	}

	public static ImageButton getRightButton(AbstractStockActivity activity) {
		return activity.rightButton;
	}

	/**
	 * Several of these accessors return the same view: the child title getters all give
	 * titleChild, and the text getters give titleText.
	 */
	public static TextView getTitleChildView(AbstractStockActivity activity) {
		return activity.titleChild;
	}

	public static TextView getTitleTextView(AbstractStockActivity activity) {
		return activity.titleText;
	}

	public static TextView getTitleChildText(AbstractStockActivity activity) {
		return activity.titleChild;
	}

	public static TextView getTitleChildLabel(AbstractStockActivity activity) {
		return activity.titleChild;
	}

	public static TextView getTitleTextLabel(AbstractStockActivity activity) {
		return activity.titleText;
	}

	public static TextView getTitleChildBox(AbstractStockActivity activity) {
		return activity.titleChild;
	}

	public static void openPreviousStockOf(AbstractStockActivity activity) {
		activity.openPreviousStock();
	}

	public static boolean canSwitchStock(AbstractStockActivity activity) {
		return activity.isPageSwitchAllowed();
	}

	protected abstract void onStockSwitched(StockQuote quote);

	protected abstract void onStockSelected(StockQuote quote);

	protected abstract boolean isPageSwitchAllowed();

	protected void refreshStockTitle() {
		runOnUiThread(new StockActivityRefresher(this));
	}


	/**
	 * With a current stock, the list ends up as "1-6-1", "1-6-2", "1-6-3" in that order, whichever
	 * branch is taken.
	 */
	private void rebuildTabIds() {
		tabIds.clear();
		if (currentStock == null) {
			return;
		}
		if (LicenseUtil.hasAltFlag(currentStock.getCodeInfo().getCodeType())) {
			tabIds.add("1-6-1");
			tabIds.add("1-6-2");
			tabIds.add("1-6-3");
		} else if (16384==currentStock.getCodeInfo().getMarket()
				&& WinnerApplication.getInstance().getManager().isFuture()) {
			tabIds.add("1-6-1");
			tabIds.add("1-6-2");
			tabIds.add("1-6-3");
		} else {
			tabIds.add("1-6-1");
			tabIds.add("1-6-2");
			tabIds.add("1-6-3");
		}
	}

	/**
	 * Finds the current stock's position by comparing code info; when there is no current stock or
	 * it is not in the list, index stays 0, so the step back lands on the last stock.
	 */
	private void openPreviousStock() {
		List<StockQuote> quotes = WinnerApplication.getInstance().getDataStore().getStocks();
		if (quotes != null) {
			int index = 0;
			if(currentStock!=null){
				for (int i = 0; i < quotes.size(); i++) {
					if (quotes.get(i).getCodeInfo().equals(currentStock.getCodeInfo())) {
						index = i;
						break;
					}
				}
			}
			// Adding size before subtracting keeps the value non-negative: with 5 stocks, index 0
			// becomes 4 and index 3 becomes 2.
			index = (index + quotes.size() - 1) % quotes.size();
			StockQuote quote = quotes.get(index);
			setChildTitle(quote.getCode());
			onStockSelected(quote);
		}
	}

	/**
	 * Works like openPreviousStock but steps one place forward and reports through
	 * onStockSwitched; a stock not in the list counts as index 0, so the second stock opens.
	 */
	public void openNextStock() {
		List<StockQuote> quotes = WinnerApplication.getInstance().getDataStore().getStocks();
		int index = 0;
		if (quotes != null && currentStock != null) {
			for (int i = 0; i < quotes.size(); i++) {
				if (quotes.get(i).getCodeInfo().equals(currentStock.getCodeInfo())) {
					index = i;
					break;
				}
			}
		}
		if (quotes != null) {
			// Wraps at the end: with 5 stocks, index 4 becomes 0.
			index = (index + 1) % quotes.size();
			StockQuote stock2 = quotes.get(index);
			setChildTitle(stock2.getCode());
			onStockSwitched(stock2);
		}
	}

	/**
	 * Finishes this screen first, then opens the finance page for the id from getLeftStockId,
	 * which is null when the current activity id is not in tabIds.
	 */
	public void openRightPage() {
		finish();
		Log.d("guaji", "startRightActivity");
		if(getLeftStockId()!=null){
			Log.d("AbstractStockActivity", "leftId="+getLeftStockId());
		}
		ActivityNavigator.openFinancePage(this, getLeftStockId(), currentStock);
	}

	public void openLeftPage() {
		finish();
		Log.d("guaji", "startLeftActivity");
		if(getRightStockId()!=null){
			Log.d("AbstractStockActivity", "rightId="+getRightStockId());
		}
		ActivityNavigator.openFinancePage(this, getRightStockId(), currentStock);
	}

	/**
	 * Steps back through tabIds with wraparound and keeps stepping while the manager's canAdd is
	 * true for the id reached, returning the first id for which it is false. With three ids and
	 * the current one at index 0, the first step gives (0 + 3 - 1) % 3 = 2.
	 */
	public String getLeftStockId() {
		String currentId = getActivityId();
		int index = tabIds.indexOf(currentId);
		if (index != -1) {
			FunctionConfig manager = WinnerApplication.getInstance().getManager();
			do {
				index = (index + tabIds.size() - 1) % tabIds.size();
				currentId = tabIds.get(index);
			} while (manager.canAdd(currentId));
			return currentId;
		}
		return null;
	}

	public String getRightStockId() {
		String currentId = getActivityId();
		int index = tabIds.indexOf(currentId);
		if (index != -1) {
			FunctionConfig manager = WinnerApplication.getInstance().getManager();
			do {
				// Forward step: with three ids, index 2 gives (2 + 3 + 1) % 3 = 0.
				index = (index + tabIds.size() + 1) % tabIds.size();
				currentId = tabIds.get(index);
			} while (manager.canAdd(currentId));
			return currentId;
		}
		return null;
	}

	/**
	 * Must be called for gestures to work, since dispatchTouchEvent skips a null detector.
	 */
	protected void initGestureDetector() {
		gestureDetector = new GestureDetector(this, gestureListener);
	}

	/**
	 * For a stock where LicenseUtil.hasAltFlag is true, items 1-6-5 and 1-6-4 are disabled and
	 * deselected before the base class updates the button.
	 */
	@Override
	public void updateMenuButtonState(MenuItem2 item, Button button) {
		if (currentStock != null) {
			boolean isFuture = LicenseUtil.hasAltFlag(currentStock.getCodeInfo().getCodeType());
			String functionId = item.getMenuId();
			if (isFuture && ("1-6-5".equals(functionId) || "1-6-4".equals(functionId))) {
				item.setEnabled(false);
				button.setEnabled(false);
				button.setSelected(false);
			}
		}
		super.updateMenuButtonState(item, button);
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		currentStock = (StockQuote)getIntent().getSerializableExtra("stock_key");
		setCurrentStock(currentStock);
		pendingReload = true;
		setMarqueeVisibility(View.VISIBLE);
	}

	/**
	 * Disables 1-6-5, 1-23-1 and 1-6-4 for a stock where hasAltFlag is true; the items are changed
	 * in place before the list reaches the base class.
	 */
	@Override
	public void setMenuListWithColumns(List<MenuItem2> menuItems, int columns, int initialScreen) {
		if (currentStock != null) {
			boolean isFuture = LicenseUtil.hasAltFlag(currentStock.getCodeInfo().getCodeType());
			for (int i = 0; i < menuItems.size(); i++) {
				String functionId = menuItems.get(i).getMenuId();
				if (isFuture && (("1-6-5".equals(functionId)) || ("1-23-1".equals(functionId)) || ("1-6-4".equals(functionId)))) {
					menuItems.get(i).setEnabled(false);
				}

			}
		}
		super.setMenuListWithColumns(menuItems, columns, initialScreen);
	}

	/**
	 * Maps the item's string resource id to a page for the current stock, returning true when the
	 * id is handled and false for any other id.
	 */
	@Override
	public boolean handleMenuItemClick(View view, MenuItem2 menuItem) {
		int titleId = menuItem.getId();
		switch (titleId) {
		case R.string.mt_MaiRu:
			ActivityNavigator.openOrderPage(this, currentStock, true, false, currentStock.getPriceValue());
			return true;
		case R.string.mt_MaiChu:
			ActivityNavigator.openOrderPage(this, currentStock, false, false, currentStock.getPriceValue());
			return true;
		case R.string.mt_KXian:
			ActivityNavigator.openKline(this, currentStock);
			return true;
		case R.string.mt_FenShi:
			ActivityNavigator.openFenshi(this, currentStock);
			return true;
		case R.string.mt_MingXi:
			ActivityNavigator.openTick(this, currentStock);
			return true;
		case R.string.mt_GeZi:
			ActivityNavigator.openMoreInfo((Context)this, currentStock);
			return true;
		case R.string.mt_StockBlock:
			ActivityNavigator.openBlock((Context)this, currentStock);
			return true;
		case R.string.mt_F10:
			ActivityNavigator.openF10(this, currentStock);
			return true;
		case R.string.menu_dde:
			ActivityNavigator.openStockDde(this, currentStock);
			return true;
		case R.string.mt_composite:
			ActivityNavigator.openColligate((Context)this, currentStock);
			return true;
		}
		return false;
	}

	/**
	 * Installs the custom title layout and looks up its views. The title comes from the intent's
	 * title extra, or else from getAppTitle, trimmed; the stock part of the title is refreshed by
	 * a posted task.
	 */
	@Override
	protected boolean hasCustomTitle() {
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.abstract_stock_winner_title);
		screenLayout = (RelativeLayout)findViewById(R.id.screen);
		titleText = (TextView) this.findViewById(R.id.title_text);
		titleChild = (TextView) this.findViewById(R.id.title_child);
		homeButton = (ImageButton) this.findViewById(R.id.home_button);
		homeButton.setOnClickListener(getHomeClickListener());
		searchButton = (ImageButton) this.findViewById(R.id.search_button);
		searchButton.setOnClickListener(buttonClickListener);
		leftButton = (ImageButton) findViewById(R.id.left_button);
		rightButton = (ImageButton) findViewById(R.id.right_button);
		leftButton.setOnClickListener(buttonClickListener);
		rightButton.setOnClickListener(buttonClickListener);
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			titleText.setText(title);
		} else {
			CharSequence charSequence = getAppTitle();
			titleText.setText(charSequence.toString().trim());
		}
		refreshStockTitle();
		return true;
	}

	/**
	 * The detector only observes: its result is ignored and every event still goes to super, so
	 * gestures never stop touches from reaching the views.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (TradeConstants.gestureEnabled&&gestureDetector != null) {
			gestureDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * menu items for the type of the current stock, or the default ones
	 * 
	 */
	@Override
	public List<MenuItem2> loadMenuItems() {
		List<MenuItem2> defaultMenus = super.loadMenuItems();
		// An empty default list is returned as it is, so no type-specific menu is applied.
		if (defaultMenus.size() == 0) {
			return defaultMenus;
		}
		MenuItem2[] menuGroup = null;
		if (currentStock != null) {
			SettingsManager settingsManager = SettingsManager.getInstance();
			PageAccess pageAccess = settingsManager.getPageAccess(SettingsManager.pageKey);
			// Order matters: hasAltFlag is checked first, then index markets, then funds that are
			// not bonds, so a fund type that is also a bond gets bondMenus.
			if (LicenseUtil.hasAltFlag(currentStock.getCodeType())) {
				menuGroup = pageAccess.futureMenus;
			} else if (LicenseUtil.isBaseMarket(currentStock.getCodeType())) {
				menuGroup = pageAccess.indexMenus;
			} else if (LicenseUtil.isFundType(currentStock.getCodeType()) && !LicenseUtil.isBondType(currentStock.getCodeType())) {
				menuGroup = pageAccess.fundMenus;
			} else if (LicenseUtil.isBondType(currentStock.getCodeType())) {
				menuGroup = pageAccess.bondMenus;
			} else {
				menuGroup = pageAccess.stockMenus;
			}
		}
		// With no current stock, menuGroup stays null and the defaults are kept; otherwise the
		// list is emptied and refilled in place.
		if (menuGroup != null) {
			defaultMenus.clear();
			for (int i = 0; i < menuGroup.length; i++) {
				defaultMenus.add(menuGroup[i]);
			}
		}
		return defaultMenus;
	}

	/**
	 * Refreshes the menu buttons even for null, but only a non-null stock is added to history,
	 * stored and used to rebuild tabIds.
	 */
	protected void setCurrentStock(StockQuote stockQuote) {
		refreshMenuButtons();
		if (null != stockQuote) {
			getWinnerApplication().getPreferences().addHistory(stockQuote);
			this.currentStock = stockQuote;
			rebuildTabIds();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		StockQuote newStock = (StockQuote)intent.getSerializableExtra("stock_key");
		// Without a stock_key extra, the previous stock is kept and set again.
		if (newStock != null) {
			currentStock = newStock;
		}
		setCurrentStock(currentStock);
		refreshStockTitle();
		pendingReload = true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		pendingReload = true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!pendingReload) {
			throw new RuntimeException("must call super.onHundunCreate() or super.onNewIntent()");
		}
		// Clearing the flag means the next onStart needs another restart, new intent or initViews
		// call first.
		pendingReload = false;
	}
}
