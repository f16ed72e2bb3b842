/*
 * Base activity for the app's pages. onCreate checks for a network gateway instance and runs the
 * process guard check, then reads the page id from the launching intent. It inflates a shared
 * frame with a content area, a bottom menu bar and an index marquee, calls the subclass's
 * initViews, and builds the custom title bar. setContentView places the subclass layout either in
 * that frame, where refreshMenuButtons fills up to six bottom buttons from the page registry entry
 * for the page id, or, for classes declaring LayoutProvider, in a tab layout. Dialogs are built
 * and refreshed by numeric id, with subclasses supplying listeners and texts through overridable
 * getters, and while an account is logged in, creation, touches and resume restart the shared
 * session monitor.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.hybrid.BaseActivity;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.base.items.IndexBarMarqueen;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;

import unnamed.ActionListener;
import unnamed.ActivityLauncher;
import unnamed.ActivityStack;
import unnamed.ActivityViewClickListener;
import unnamed.HListAdapter;
import unnamed.HideProgressRunnable;
import unnamed.LayoutProvider;
import unnamed.MenuButtonAdapter;
import unnamed.MenuEntry;
import unnamed.MenuItem2;
import unnamed.MenuItemClickHandler;
import unnamed.NetworkGateway;
import unnamed.PageContextProvider;
import unnamed.PageRegistry;
import unnamed.ProcessGuard;
import unnamed.ProgressCancelListener;
import unnamed.SessionMonitor;
import unnamed.LicenseUtil;
import unnamed.TabBarLayout;
import unnamed.ToolbarClickListener;
import unnamed.UiMessageRunnable;

/**
 * Implements PageContextProvider through a page registry lookup on its page id; subclasses must
 * implement initViews.
 */
public abstract class AbstractActivity extends BaseActivity implements PageContextProvider {
	/**
	 * Second custom keyboard; the back key, onPause and dismissSoftKeyboards close it as well, and
	 * onPause drops the reference.
	 */
	public MySoftKeyBoard secondSoftKeyboard;
	/**
	 * Attached to the search button, and by default also to the home button through
	 * getHomeClickListener.
	 */
	protected View.OnClickListener defaultClickListener = new ToolbarClickListener(this);
	public TextView titleText;
	public LinearLayout rootLayout;
	public String defaultMessage = "提示";
	/**
	 * Set only when onCreateDialog builds dialog 0; showProgress, isProgressShowing and
	 * hideProgress use it to avoid showing twice or dismissing an unshown dialog.
	 */
	ProgressDialog progressDialog;
	protected ImageButton homeButton, searchButton;
	protected TextView titleChild;
	protected Button[] menuButtons;
	protected EditText dateInput;
	protected android.widget.RelativeLayout screenLayout;
	protected InputMethodManager inputMethodManager;
	protected MySoftKeyBoard softKeyboard;
	protected GridView moreMenuGrid;

	
	/**
	 * hideProgress removes any pending post of this runnable from handler before dismissing.
	 */
	Runnable hideProgressRunnable = new HideProgressRunnable(this);
	private List<MenuItem2> menuItems;

	Handler handler = new Handler();
	private LinearLayout contentLayout;
	private LinearLayout menuBar;
	private IndexBarMarqueen marquee;
	private Dialog moreMenuDialog;
	/**
	 * Page id from the launching intent's activity_id extra; it keys the page registry lookups for
	 * page info and the bottom menu, and marks which menu entry is selected.
	 */
	private String activityId;

	/**
	 * Tab bar built by createMenuLayout for LayoutProvider classes; the local of the same name in
	 * that method is the wrapper around it.
	 */
	protected TabBarLayout menuView;

	/**
	 * Shared click listener given to every bottom menu button.
	 */
	private View.OnClickListener menuItemClickListener = new ActivityViewClickListener(this);

	/**
	 * Supplies dialog 10's title, message, positive and negative texts at indexes 0 to 3, and a
	 * null entry skips that part. A subclass that shows dialog 10 must override this, because both
	 * dialog callbacks index into the returned array.
	 */
	protected String[] getDialogButtons() {
		return null;
	}
	
	/**
	 * Action listener the more-menu grid adapter reports clicks to.
	 */
	private ActionListener menuCallback = new MenuItemClickHandler(this);

	/**
	 * Listener for dialog 10's positive button; null unless overridden.
	 */
	protected DialogInterface.OnClickListener getPositiveListener() {
		return null;
	}

	/**
	 * Overwrites the display metrics' scaledDensity with the stored text size preference, so
	 * sp-based text sizes follow it; onResume calls it so a changed preference applies when the
	 * page returns.
	 */
	private void applyFontScale() {

		float scaledDensity = WinnerApplication.getInstance().getPreferences().getTextSize();
		getResources().getDisplayMetrics().scaledDensity = scaledDensity;
	}

	/**
	 * Cancels the notification whose id is the app icon resource id; onCreate calls it just before
	 * killing the process.
	 */
	private void cancelNotification() {
		NotificationManager ns = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		ns.cancel(R.drawable.app_icon);
	}

	/**
	 * Lazily inflates the more-menu grid and wraps it in a dialog once; later calls reuse both.
	 * The dialog's vertical offset is computed from the menu bar height at that first call.
	 */
	private void ensureMoreMenu() {
		if (moreMenuDialog == null) {
			LayoutInflater li = LayoutInflater.from(this);
			moreMenuGrid = (GridView) (li.inflate(R.layout.winner_moremenu, null));
			moreMenuDialog = createMoreMenuDialog(moreMenuGrid);
		}
	}

	/**
	 * Wraps a new TabBarLayout in a full-size vertical LinearLayout and stores the tab bar in the
	 * menuView field. Tab ids are used when given, otherwise tabs are set from names alone.
	 * setContentView inflates the page layout into the returned wrapper after the tab bar.
	 */
	private ViewGroup createMenuLayout(String[] tabNames, HListAdapter hAdapter, ArrayList<Integer> tabIds) {
		LinearLayout menuView = new LinearLayout(this);
		menuView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		menuView.setOrientation(LinearLayout.VERTICAL);
		this.menuView = new TabBarLayout(this);
		if (tabIds != null)
			this.menuView.setTabsWithIds(tabNames, hAdapter, tabIds);
		else
			this.menuView.setTabs(tabNames, hAdapter);
		menuView.addView(this.menuView);
		return menuView;
	}

	/**
	 * Static accessors give outside helper classes access to the private menu list and private
	 * methods.
	 */
	public static List getMenuItems(AbstractActivity abstractActivity) {
		return abstractActivity.menuItems;
	}

	public static List setMenuItems(AbstractActivity abstractActivity, List menuItems) {
		return abstractActivity.menuItems = menuItems;
	}

	/**
	 * Handles only the mt_ZuiJin item: it opens that item's page with a type extra of history and
	 * returns true. Any other id returns false so the caller can handle it.
	 */
	private boolean dispatchMenuItem(MenuItem2 item) {
		boolean handled = false;
		switch (item.getId()) {

		case R.string.mt_ZuiJin:
			Intent intent = new Intent();
			intent.putExtra("type", "history");
			ActivityLauncher.openPageWithIntent(this, item.getMenuId(), intent);
			handled = true;
			break;
		}
		return handled;
	}

	public static boolean dispatchMenuItemStatic(AbstractActivity abstractActivity, MenuItem2 item) {

		return abstractActivity.dispatchMenuItem(item);
	}

	public static void showMoreMenu(AbstractActivity abstractActivity) {

		abstractActivity.ensureMoreMenu();
	}

	public static void filterMenuItems(AbstractActivity abstractActivity, List rawItems) {

		abstractActivity.removeHiddenItems(rawItems);
	}

	/**
	 * Removes in place every item whose non-empty menu id is in the manager's function id set but
	 * not in its added-functions map; items with null or empty ids stay. The index steps back
	 * after each removal so the element shifted into the freed slot is checked too, e.g. removing
	 * index 2 of five moves the old index 3 to 2, and it is examined next.
	 */
	private void removeHiddenItems(List<MenuItem2> rmenuItems) {
		// parse
		Set<String> set = WinnerApplication.getInstance().getManager().getFunctionIds();
		HashMap<String, String> addMap = WinnerApplication.getInstance().getManager().getAddedFunctions();
		// remove
		for (int i = 0; i < rmenuItems.size(); i++) {
			MenuItem2 item = rmenuItems.get(i);
			String menuId = item.getMenuId();
			if (menuId != null) {
				if (!"".equals(menuId) && set.contains(menuId)&& !addMap.containsKey(menuId)) {
					rmenuItems.remove(i);
					i--;
				}
			}
		}
	}

	public void closeActivity() {
		finish();
	}

	/**
	 * Creates keyboard type 1 on first use. Later calls reset the type to 1 and reshow it only
	 * when its popup is not already showing, so repeated calls do not reopen it.
	 */
	public void showSoftKeyboard() {
		if (softKeyboard == null) {
			softKeyboard = new MySoftKeyBoard(this, 1);
			softKeyboard.showKeyboardAboveInput();
		} else {
			if (!softKeyboard.isPopupShowing()) {
				softKeyboard.setKeyboardType(1);
				softKeyboard.showKeyboardAboveInput();
			}
		}
	}

	/**
	 * Anchors the dialog at the bottom of the window, lifted by the menu bar height plus 3 pixels
	 * so it sits above the bar, and sizes the content to the display width minus 20 pixels.
	 * menuBar must already be set, so this only works after onCreate has inflated the frame.
	 */
	protected Dialog createMoreMenuDialog(GridView grid) {
		Dialog dialog = new Dialog(this, R.style.menuDialog);

		// 设置窗口的弹出位置
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.y = menuBar.getHeight() + 3;
		window.setAttributes(lp);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		LinearLayout ll = new LinearLayout(this);
		ll.addView(grid);
		dialog.addContentView(ll, new LinearLayout.LayoutParams(this.getWindowManager().getDefaultDisplay().getWidth() - 20,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return dialog;
	}

	/**
	 * Looks up the page registry entry for activityId; onBackPressed reads its index, and
	 * loadMenuItems makes the same lookup.
	 */
	@Override
	public MenuEntry getPageInfo() {
		return PageRegistry.getInstance().getEntry(activityId);
	}

	/**
	 * Passes the value straight to the marquee as a View visibility constant.
	 */
	public void setMarqueeVisibility(int serviceStarted) {

		marquee.setVisibility(serviceStarted);
	}

	/**
	 * A button whose item is this page is disabled and selected, so the current page cannot be
	 * reopened from its own bar. A button whose item has a child with this page's id is only
	 * selected and stays clickable. A null item or button is left unchanged.
	 */
	public void updateMenuButtonState(MenuItem2 mi, Button button) {
		if (mi != null && button != null && activityId.equals(mi.getMenuId())) {
			button.setEnabled(false);
			button.setSelected(true);
		} else if (mi != null && button != null) {
			MenuItem2[] childItems = mi.getChildren();
			if (childItems != null && childItems.length > 0) {
				for (MenuItem2 childItem : childItems) {
					if (childItem != null && activityId.equals(childItem.getMenuId())) {
						button.setSelected(true);
					}
				}
			}
		}
	}

	/**
	 * Called from onCreate after contentLayout, menuBar and marquee are found and before
	 * initTitleBar, so the title bar fields are still null inside it.
	 */
	public abstract void initViews(Bundle savedInstanceState);

	public void setBackButtonIcon(ImageButton backCall) {
		if (null != backCall) {
			backCall.setImageResource(R.drawable.home_title_btn_back);
		}
	}

	/**
	 * Posts a UiMessageRunnable to the UI thread, so callers on background threads can use it.
	 */
	public void showMessage(final String message) {
		runOnUiThread(new UiMessageRunnable(this, message));
	}

	// The pages' status messages are the same short messages.
	public void showStatusMessage(String message) {
		showMessage(message);
	}

	/**
	 * Defaults to text size 12 and four columns.
	 */
	public void setMenuList(List<MenuItem2> menuItems) {
		setMenuListWithColumns(menuItems, 12, 4);
	}

	/**
	 * Makes sure the more-menu exists, then gives its grid a new adapter over the items, marks the
	 * entry for this page id as selected and routes clicks to menuCallback. A column count of 0
	 * keeps the grid's current column setting.
	 */
	public void setMenuListWithColumns(List<MenuItem2> menuItems, int textSize, int numCols) {
		ensureMoreMenu();
		MenuButtonAdapter adapter = new MenuButtonAdapter(getApplicationContext(), menuItems, textSize);
		adapter.setSelectedKey(activityId);
		adapter.setActionListener(menuCallback);
		moreMenuGrid.setAdapter(adapter);
		if (numCols != 0) {
			moreMenuGrid.setNumColumns(numCols);
		}
	}

	/**
	 * Same dispatch as dispatchMenuItem: only mt_ZuiJin is handled, opening its page with type
	 * history and returning true.
	 */
	public boolean handleMenuItemClick(View v, MenuItem2 menuItem) {
		boolean handled = false;
		
		switch (menuItem.getId()) {

		case R.string.mt_ZuiJin:
			Intent intent = new Intent();
			intent.putExtra("type", "history");
			ActivityLauncher.openPageWithIntent(this, menuItem.getMenuId(), intent);
			handled = true;
			break;
		}

		return handled;
	}

	/**
	 * initTitleBar attaches this to the home button; overriding it changes only the home action,
	 * while search keeps defaultClickListener.
	 */
	protected View.OnClickListener getHomeClickListener() {
		return defaultClickListener;
	}

	public String getActivityId() {
		return activityId;
	}

	/**
	 * Fallback title used by initTitleBar when the intent has no title extra.
	 */
	public CharSequence getAppTitle() {
		return this.getResources().getString(R.string.app_name);
	}

	/**
	 * Date set listener passed to dialog 4 when it is first built; null unless overridden.
	 */
	protected DatePickerDialog.OnDateSetListener createDateSetListener() {
		return null;
	}

	public void showToastRes(int resid) {
		LicenseUtil.showToastResId(resid);
	}

	public void showToastText(String text) {
		LicenseUtil.showToast(text);
	}

	/**
	 * Requires moreMenuDialog to exist, which ensureMoreMenu, setMenuListWithColumns or dialog 1
	 * create.
	 */
	public void dismissMenuDialog() {
		moreMenuDialog.dismiss();
	}

	/**
	 * Time set listener passed to dialog 8 when it is first built; null unless overridden.
	 */
	protected TimePickerDialog.OnTimeSetListener createTimeSetListener() {
		return null;
	}

	public void showMenuDialog() {
		moreMenuDialog.show();
	}

	public void setSearchButtonIcon(ImageButton searchCall) {
		if (null != searchCall) {
			searchCall.setImageResource(R.drawable.home_title_btn_search);
		}
	}

	/**
	 * Shows managed dialog 0 unless it is already showing; the first call builds it in
	 * onCreateDialog and stores it in progressDialog. Any exception is printed and swallowed so a
	 * failed show does not reach the caller.
	 */
	public void showProgress() {
		try {
			if (progressDialog == null || !progressDialog.isShowing()) {
				showDialog(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * False until dialog 0 has been built at least once.
	 */
	public boolean isProgressShowing() {
		return progressDialog != null ? progressDialog.isShowing() : false;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registers with the activity stack again once the window is attached, on top of the
		// registration in onCreate.
		ActivityStack.getInstance().add(this);
	}
	
	@Override
	public void onBackPressed() {
		
		this.finish(); 
		// For pages whose registry entry has index 100, the exit uses push-up-in and push-down-out
		// animations; overridePendingTransition has to follow finish to apply to this exit.
		if(getPageInfo() != null && getPageInfo().getIndex() == 100) {
			overridePendingTransition(R.anim.activity_push_up_in, R.anim.activity_push_down_out);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// With no network gateway instance, the user is sent to the splash screen and this page
		// finishes without building any views.
		if (NetworkGateway.getInstance() == null) {
			ActivityLauncher.startSplash(this);
			finish();
		} else if (ProcessGuard.isThreatDetected(getApplicationContext())) {
			cancelNotification();
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			activityId = this.getIntent().getStringExtra("activity_id");
			ActivityStack.getInstance().add(this);
			ActivityStack.getInstance().cleanUp();
			// load main frame
			LayoutInflater inflater = this.getLayoutInflater();
			// Shared frame: main_up_layout takes page content, main_down_layout holds the bottom
			// buttons, and index_bar_marqueen is the marquee. These are found before initViews
			// because setContentView writes into them.
			rootLayout = (LinearLayout) inflater.inflate(R.layout.abstract_activity_main_layout, null);
			contentLayout = (LinearLayout) rootLayout.findViewById(R.id.main_up_layout);
			menuBar = (LinearLayout) rootLayout.findViewById(R.id.main_down_layout);
			marquee = (IndexBarMarqueen) rootLayout.findViewById(R.id.index_bar_marqueen);
			// Requested before initViews because a window feature must be requested before any
			// setContentView call; initTitleBar's setFeatureInt fills it afterward.
			this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			initViews(savedInstanceState);
			initTitleBar();
			// Runs after initTitleBar because the buttons are only found there; a null button, as
			// when hasCustomTitle returns true, is skipped by both setters.
			setBackButtonIcon(homeButton);
			setSearchButtonIcon(searchButton);
			// 获取输入法对象
			inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			// For a logged-in account, the session monitor is pointed at this activity and the
			// application context, started, and its timed-out flag cleared.
			if (WinnerApplication.getInstance().getDataHandler().hasCurrentAccount()) {
				SessionMonitor.getInstance().activity = this;
				SessionMonitor.getInstance().context = getApplicationContext();
				SessionMonitor.getInstance().start();
				SessionMonitor.getInstance().timedOut = false;
			}
		}
	}

	/**
	 * Returning true skips the built-in title bar, and the title fields and buttons then stay null
	 * unless the subclass sets them.
	 */
	protected boolean hasCustomTitle() {
		return false;
	}

	// Any touch while logged in restarts the session monitor
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// dispatchTouchEvent runs before any view sees the touch, so every touch on the page
		// counts toward the session.
		if (WinnerApplication.getInstance().getDataHandler().hasCurrentAccount()) {
			SessionMonitor.getInstance().activity = this;
			SessionMonitor.getInstance().context = getApplicationContext();
			SessionMonitor.getInstance().start();
			SessionMonitor.getInstance().timedOut = false;
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Builds managed dialogs by id: 0 progress, 1 more menu, 4 date picker, 8 time picker, 10
	 * text-driven alert, 3 warning, 5 confirm with ok and cancel, 13 confirm with ok only. Other
	 * ids return null. Android caches each result per id, and onPrepareDialog refreshes 3, 4, 8
	 * and 10, so 5 and 13 keep the title, message and listeners they were first built with.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			ProgressDialog progress = new ProgressDialog(this);
			dialog = progress;
			progress.setMessage("加载数据,请稍候……");
			progress.setIndeterminate(true);
			progress.setCancelable(true);
			progress.setButton("取消", new ProgressCancelListener(this));

			// Kept so showProgress, isProgressShowing and hideProgress can query the dialog.
			progressDialog = progress;
			break;
		case 1:
			// Reuses the lazily built more-menu dialog, so the menu key and setMenuListWithColumns
			// share one instance.
			ensureMoreMenu();
			dialog = moreMenuDialog;
			break;
		case 4:
			DatePickerDialog datePicker = new DatePickerDialog(this, createDateSetListener(), 2010, 0, 1);
			dialog = datePicker;
			// The picker is its own click listener, so this button goes through the picker's own
			// click handling, which reports the chosen date to the set listener.
			datePicker.setButton("确定", datePicker);

			break;
		case 8:
			// Uses the 24-hour clock; onPrepareDialog sets the displayed time before each show.
			dialog = new TimePickerDialog(this, createTimeSetListener(), 9, 30, true);
			break;
		case 10:
			// The array must have at least four entries; the title, message, positive and negative
			// button are added only for non-null entries.
			String[] dialogs = getDialogButtons();
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this).setCancelable(true);
			if (dialogs[0] != null) {
				alertDialogBuilder.setTitle(dialogs[0]);
			}
			if (dialogs[1] != null) {
				alertDialogBuilder.setMessage(dialogs[1]);
			}
			if (dialogs[2] != null) {
				alertDialogBuilder.setPositiveButton(dialogs[2],
						getPositiveListener());
			}
			if (dialogs[3] != null) {
				alertDialogBuilder.setNegativeButton(dialogs[3],
						getCancelListener());
			}
			dialog = alertDialogBuilder.create();
			break;
		case 3:
			AlertDialog.Builder warningBuilder = new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true).setTitle(getWarningTitleRes())
					.setMessage(getDialogMessage());
			// Overrides the earlier setCancelable(true) in the chain, so the back key does not
			// cancel the warning.
			warningBuilder.setCancelable(false);
			DialogInterface.OnClickListener positiveClickListener = getConfirmListener();
			if (positiveClickListener != null) {
				warningBuilder.setPositiveButton(android.R.string.ok, positiveClickListener);
			}
			DialogInterface.OnClickListener negativeClickListener = getCancelListener();
			if (negativeClickListener != null) {
				warningBuilder.setNegativeButton(android.R.string.cancel, negativeClickListener);
			}
			dialog = warningBuilder.create();
			break;
		case 5:
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true).setTitle(getConfirmTitleRes())
					.setMessage(getDialogMessage());
			DialogInterface.OnClickListener click = getConfirmListener();
			if (click != null) {
				alertBuilder.setPositiveButton(android.R.string.ok, click);
			}
			DialogInterface.OnClickListener cancelClick = getCancelListener();
			if (cancelClick != null) {
				alertBuilder.setNegativeButton(android.R.string.cancel, cancelClick);
			}
			dialog = alertBuilder.create();
			break;
		case 13:
			// Like dialog 5, but with only the ok button.
			AlertDialog.Builder alertBuilder2 = new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true).setTitle(getConfirmTitleRes())
					.setMessage(getDialogMessage());
			DialogInterface.OnClickListener click2 = getConfirmListener();
			if (click2 != null) {
				alertBuilder2.setPositiveButton(android.R.string.ok, click2);
			}
			dialog = alertBuilder2.create();
			break;

		}
		return dialog;

	}

	@Override
	protected void onDestroy() {

		// Leaves the activity stack before the superclass tears down.
		ActivityStack.getInstance().remove(this);
		super.onDestroy();
	}

	/**
	 * Resets at most one keyboard per call: the first showing one, checking softKeyboard first.
	 */
	protected void dismissSoftKeyboards() {
		if (softKeyboard != null && softKeyboard.isPopupShowing()) {
			softKeyboard.resetKeyboard();
		} else if (secondSoftKeyboard != null && secondSoftKeyboard.isPopupShowing()) {
			secondSoftKeyboard.resetKeyboard();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key opens dialog 1 only on the first event of a press (repeat count 0) and only
		// when the layout contains context_menu_ll; in both cases the key is consumed. Back is
		// consumed only to close a showing keyboard.
		if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {

			if (findViewById(R.id.context_menu_ll) != null) {
				showDialog(1);
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& ((softKeyboard != null && softKeyboard.isPopupShowing()) || ((secondSoftKeyboard != null && secondSoftKeyboard
						.isPopupShowing())))) {
			// 如果软键盘可见，则要先关闭软键盘 只关闭软键盘

			dismissSoftKeyboards();
		} else {
			// Other keys reach default handling, so back with no keyboard showing ends up in
			// onBackPressed.
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onPause() {
		// Closes any showing keyboard and drops both references, so showSoftKeyboard builds a new
		// one after resume.
		if (softKeyboard != null && softKeyboard.isPopupShowing()) {
			softKeyboard.resetKeyboard();
		}
		if (secondSoftKeyboard != null && secondSoftKeyboard.isPopupShowing()) {
			secondSoftKeyboard.resetKeyboard();
		}
		softKeyboard = null;
		secondSoftKeyboard = null;
		//若指数条隐藏，则无需再停止
		if(marquee.getVisibility()==View.VISIBLE){
			// Stops flipping and unregisters only a visible marquee, matching onResume, which
			// refreshes only a visible one.
			marquee.stopFlipping();
			marquee.unregister();
		}
		super.onPause();
	}

	public void onPreFinish() {

	}

	public void onPostInit() {

	}

	/**
	 * Refreshes cached dialogs before each show: 4 and 8 read their start values from dateInput,
	 * and 10 and 3 reread texts and listeners from the getters.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {

		switch (id) {
		case 4:
			String dateText;
			int year = 0, month = 0, day = 0;
			if (dateInput != null) {
				dateText = dateInput.getText().toString();
				// A non-null tag on dateInput takes precedence over its text, so the displayed
				// text can differ from the stored yyyyMMdd value.
				if (dateInput.getTag() != null) {
					dateText = (String) dateInput.getTag();
				}
				// Only an eight-character value is parsed: characters 0 to 4, 4 to 6 and 6 to 8
				// give year, month and day. One is subtracted from the month because the picker
				// counts months from 0, so a month field of 12 becomes 11. A parse failure resets
				// all three to 0.
				if (dateText.length() == 8) {
					try {
						year = Integer.parseInt(dateText.substring(0, 4));
						month = Integer.parseInt(dateText.substring(4, 6)) - 1;
						day = Integer.parseInt(dateText.substring(6));
					} catch (Exception e) {
						year = 0;
						month = 0;
						day = 0;
					}
				}
			}
			// A year of 0 means nothing usable was parsed, so the current date from the calendar
			// is shown.
			if (year == 0) {
				Calendar calendar = Calendar.getInstance();
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DATE);
			}
			((DatePickerDialog) dialog).updateDate(year, month, day);
			break;
		case 10:
			String[] dialogs = getDialogButtons();
			AlertDialog alertDialog = (AlertDialog) dialog;
			if (dialogs[0] != null) {
				alertDialog.setTitle(dialogs[0]);
			}
			if (dialogs[1] != null) {
				alertDialog.setMessage(dialogs[1]);
			}
			if (dialogs[2] != null) {
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
						dialogs[2], getPositiveListener());
			}
			if (dialogs[3] != null) {
				alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
						dialogs[3], getCancelListener());
			}
			break;
		case 8:
			String timeText;
			int hours = 0, minutes = 0;
			// Non-blank text is read as hours and minutes split on a colon, e.g. 9:05 gives 9 and
			// 5.
			if (dateInput != null && dateInput.getText().toString().trim().length() != 0) {
				timeText = dateInput.getText().toString();
				hours = Integer.parseInt(timeText.split(":")[0].trim());
				minutes = Integer.parseInt(timeText.split(":")[1].trim());
			}
			// An hour of 0 falls back to the current hour and minute from the calendar.
			if (hours == 0) {
				Calendar calendar = Calendar.getInstance();
				hours = calendar.get(Calendar.HOUR_OF_DAY);
				minutes = calendar.get(Calendar.MINUTE);
			}
			((TimePickerDialog) dialog).updateTime(hours, minutes);
			break;
		case 3:
			// Rereads the warning title, message and both listeners so a reused dialog shows
			// current values.
			AlertDialog alert = (AlertDialog) dialog;
			alert.setTitle(getWarningTitleRes());
			alert.setMessage(getDialogMessage());
			DialogInterface.OnClickListener positive = getConfirmListener();
			if (positive != null) {
				alert.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(android.R.string.ok),
						positive);
			}
			DialogInterface.OnClickListener negative = getCancelListener();
			if (negative != null) {
				alert.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(android.R.string.cancel),
						negative);
			}
			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 设置字体大小
		applyFontScale();
		if (marquee.getVisibility() == View.VISIBLE) {
			marquee.refresh();
		}
		// 在登录了的情况下
		if (WinnerApplication.getInstance().getDataHandler().hasCurrentAccount()) {
			// Restarts the monitor only if the session has not timed out. A timed-out flag stays
			// set until a touch or a new page's onCreate clears it.
			if (!SessionMonitor.getInstance().timedOut) {
				SessionMonitor.getInstance().start();
				SessionMonitor.getInstance().timedOut = false;
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void hideProgress() {
		// Cancels any pending hideProgressRunnable, then dismisses dialog 0 only if it is showing,
		// because dismissDialog throws for an id that was never shown.
		handler.removeCallbacks(hideProgressRunnable);
		if (progressDialog != null && progressDialog.isShowing()) {
			dismissDialog(0);
		}
	}

	/**
	 * Default null makes dialogs 3, 5 and 13 leave out the ok button.
	 */
	public DialogInterface.OnClickListener getConfirmListener() {

		return null;
	}

	public int getConfirmTitleRes() {
		return R.string.confirm_title;
	}

	/**
	 * Default null leaves out the cancel button in dialogs 3 and 5 and the negative button in
	 * dialog 10.
	 */
	public DialogInterface.OnClickListener getCancelListener() {
		return null;
	}

	public int getWarningTitleRes() {
		return R.string.dialog_title_waring_defalut;
	}

	/**
	 * Message for dialogs 3, 5 and 13; defaults to defaultMessage.
	 */
	public String getDialogMessage() {
		return defaultMessage;
	}

	@Override
	public void setContentView(int layoutResId) {

		// getInterfaces lists only the interfaces the concrete class itself declares, so
		// LayoutProvider inherited from a superclass is not detected.
		Class<?>[] interfaces = this.getClass().getInterfaces();
		boolean hasProvider = false;
		for (Class<?> i : interfaces) {
			if (LayoutProvider.class.isAssignableFrom(i)) {
				hasProvider = true;
				break;
			}
		}
		// With a provider, the page layout is inflated into its header container, or into a tab
		// layout built from its adapter, titles and indexes when that container is null. That view
		// then goes through setContentView(View) and ends up inside the shared frame.
		if (hasProvider) {
			ViewGroup layout = ((LayoutProvider) this).getHeaderContainer();
			if (layout == null) {
				HListAdapter hAdapter = ((LayoutProvider) this).getAdapter();
				String tabNames[] = ((LayoutProvider) this).getTabTitles();
				ArrayList<Integer> tabIds = ((LayoutProvider) this).getTabIndexes();
				layout = createMenuLayout(tabNames, hAdapter, tabIds);
				layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT));
			}
			LayoutInflater inflater = getLayoutInflater();
			inflater.inflate(layoutResId, layout);
			setContentView(layout);
		} else {
			LayoutInflater inflater = LayoutInflater.from(this);
			// Replaces whatever the content area held, then rebuilds the bottom menu before
			// showing the frame.
			contentLayout.removeAllViews();
			inflater.inflate(layoutResId, contentLayout);
			this.refreshMenuButtons();
			super.setContentView(this.rootLayout);
		}
	}

	protected void initTitleBar() {

		if (!hasCustomTitle()) {
			// Fills the custom title requested in onCreate with winner_title, then finds and wires
			// its views.
			this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.winner_title);
			screenLayout = (RelativeLayout) this.findViewById(R.id.screen);
			titleText = (TextView) this.findViewById(R.id.title_text);
			titleChild = (TextView) this.findViewById(R.id.title_child);
			homeButton = (ImageButton) this.findViewById(R.id.home_button);
			homeButton.setOnClickListener(getHomeClickListener());
			searchButton = (ImageButton) this.findViewById(R.id.search_button);
			searchButton.setOnClickListener(defaultClickListener);
			// The intent's title extra takes precedence over the trimmed app name.
			String title = this.getIntent().getStringExtra("title");
			if (title != null) {
				titleText.setText(title);
			} else {
				titleText.setText(this.getAppTitle().toString().trim());
			}
		}
	}

	@Override
	public void setContentView(View view) {

		// Appends rather than replaces, so two calls stack both views in the content area; the
		// menu buttons are rebuilt each time.
		contentLayout.addView(view);
		this.refreshMenuButtons();

		super.setContentView(this.rootLayout);
	}

	public void setChildTitle(String title) {

		// Ignored when no title bar was built.
		if (titleChild != null) {
			titleChild.setText(title);
		}

	}

	/**
	 * get items based on current activity id
	 */
	public List<MenuItem2> loadMenuItems() {

		MenuEntry pe = PageRegistry.getInstance().getEntry(activityId);

		List<MenuItem2> result = new ArrayList<MenuItem2>();
		// A missing registry entry yields an empty list, which makes refreshMenuButtons hide the
		// menu bar.
		return pe != null ? pe.getMenuItems() : result;
	}

	/**
	 * Rebuilds exactly six equal-weight buttons every time, fills the first min(size, 6) from the
	 * filtered items and hides the rest, e.g. four items leave buttons 4 and 5 gone.
	 */
	protected void refreshMenuButtons() {
		List<MenuItem2> menuItems = loadMenuItems();
		if (menuItems.size() == 0) {
			menuBar.setVisibility(View.GONE);
		} else {
			this.removeHiddenItems(menuItems);
			menuBar.removeAllViews();
			menuButtons = new Button[6];
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(1, 1, 1, 1);
			params.weight = 1f;
			for (int i = 0; i < 6; i++) {
				menuButtons[i] = new Button(this);
				menuButtons[i].setLayoutParams(params);
				menuButtons[i].setPadding(4, 4, 4, 4);
				menuButtons[i].setTextSize(12f);
				try {
					// Text colours come from a selector parsed from XML; on a parse failure the
					// error is printed and the button keeps its default text colour.
					menuButtons[i].setTextColor(ColorStateList.createFromXml(getResources(), getResources().getXml(
							R.drawable.menu_color_selector)));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				menuButtons[i].setBackgroundResource(R.drawable.context_munu_background_states);
				menuButtons[i].setOnClickListener(menuItemClickListener);
				menuBar.addView(menuButtons[i]);
			}
			int limitation = menuItems.size();
			if (limitation > 6) {
				limitation = 6;
			}
			for (int i = 0; i < limitation; i++) {
				MenuItem2 mi = menuItems.get(i);
				if (mi != null) {
					// A non-blank title takes precedence; otherwise the text comes from the item's
					// string resource.
					if (mi.title != null && mi.title.trim().length() > 0) {
						menuButtons[i].setText(mi.title.trim());
					} else {
						menuButtons[i].setText(mi.textResId);
					}
					// The id is the item's text resource id and the tag is the item itself, so the
					// item can be recovered from the clicked button.
					menuButtons[i].setId(mi.textResId);
					menuButtons[i].setCompoundDrawablesWithIntrinsicBounds(0, mi.iconResId, 0, 0);
					menuButtons[i].setTag(mi);
					// Marks the button for the current page, or for a parent of it, as selected.
					this.updateMenuButtonState(mi, menuButtons[i]);
				}
			}
			if (limitation < 6) {
				for (int i = limitation; i < 6; i++) {
					menuButtons[i].setVisibility(View.GONE);
				}
			}
		}
	}

	public WinnerApplication getWinnerApplication() {

		// The cast requires the app's application class to be WinnerApplication.
		return (WinnerApplication) getApplication();
	}



}
