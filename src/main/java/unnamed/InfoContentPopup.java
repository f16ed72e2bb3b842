/*
 * Shows one information article at a time in a centred PopupWindow with page and font-size
 * buttons. The caller fills the parallel page arrays, pageCount, pageIndex and the request mode,
 * then calls show. show sizes the window, sets the button images and calls refresh to request the
 * current page. Button clicks go to InfoContentClickListener, which moves pageIndex or textSize.
 * Replies go to InfoContentMessageHandler, which checks them against requestId, stores contentId
 * and calls refreshContent. textSize is static, so every popup shares one font size.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;

public class InfoContentPopup {

	PopupWindow popup;
	ViewGroup container;
	/**
	 * Id returned by the latest request. Only the reply carrying this id is shown, and it is -1
	 * after dismissal.
	 */
	int requestId;
	int maxFontSize = 24;
	int minFontSize = 12;
	TextView contentIdView;
	TextView contentTitleView;
	TextView dateView;
	TextView numberView;
	private Context context;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private ImageButton addButton;
	private ImageButton reduceButton;
	private LinearLayout closeLayout;
	RelativeLayout bottomLayout;
	int popupWidth;
	int popupHeight;
	float touchDownX;
	float touchDownY;
	/**
	 * -1 means not yet loaded. loadFontSize fills it once from preferences, and later popups keep
	 * the in-memory value.
	 */
	public static int textSize = -1;

	int pageIndex = 0;
	int pageCount;
	View.OnClickListener clickListener = new InfoContentClickListener(this);
	Handler messageHandler = new InfoContentMessageHandler(this);
	/**
	 * Page arrays indexed by pageIndex. contentSerials supplies the serial number for each
	 * request.
	 */
	String[] contentIds;
	String[] contentSerials;
	String[] contentTitles;
	private String[] pageKeys;
	private String[] pageTypes;
	private boolean useTypedRequest;
	View anchorView;
	String contentId;

	public InfoContentPopup(Context context) {
		this.context = context;
		this.initViews();
	}

	final void requestContent(String serialNo, Handler handler) {
		// The typed request also needs pageKeys and pageTypes to hold an entry at the current
		// pageIndex. It reads that index from the field, not from serialNo.
		if (this.useTypedRequest) {
			this.requestId = TradeQuoteRequests.queryStockInfoContent(
					serialNo,
					pageKeys[pageIndex],
					pageTypes[pageIndex],
					handler);
		} else {
			this.requestId = TradeQuoteRequests.querySerialsContent(
					serialNo, handler);
		}
	}

	private void initViews() {
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE. The layout is
		// inflated with no parent.
		this.container = ((ViewGroup) ((LayoutInflater) context
				.getSystemService("layout_inflater")).inflate(
				R.layout.info_displaycontent_widget, null));
		this.contentIdView = ((TextView) this.container
				.findViewById(R.id.contentid));
		this.contentTitleView = ((TextView) this.container
				.findViewById(R.id.contentTitle));
		this.dateView = ((TextView) this.container.findViewById(R.id.infoDate));
		this.numberView = ((TextView) this.container
				.findViewById(R.id.contentNum));

		this.popup = new PopupWindow(this.context);
		this.popup.setContentView(this.container);
		this.popup.setOutsideTouchable(false);
		this.popup.setTouchable(true);
		// Focusable, so the popup takes key input while shown; touches outside it are not
		// delivered to it.
		this.popup.setFocusable(true);
		this.popup.setBackgroundDrawable(this.context.getResources()
				.getDrawable(R.drawable.transparent));
		this.popup.setAnimationStyle(R.style.PopupAnimation);

		this.prevButton = ((ImageButton) this.container
				.findViewById(R.id.previous_page));
		this.nextButton = ((ImageButton) this.container
				.findViewById(R.id.next_page));
		this.addButton = ((ImageButton) this.container
				.findViewById(R.id.info_content_add));
		this.reduceButton = ((ImageButton) this.container
				.findViewById(R.id.info_content_reduce));
		this.closeLayout = ((LinearLayout) this.container
				.findViewById(R.id.info_content_close));

		this.addButton.setOnClickListener(this.clickListener);
		this.reduceButton.setOnClickListener(this.clickListener);
		this.prevButton.setOnClickListener(this.clickListener);
		this.nextButton.setOnClickListener(this.clickListener);
		this.closeLayout.setOnClickListener(this.clickListener);
		this.bottomLayout = ((RelativeLayout) this.container
				.findViewById(R.id.info_content_bottom_layout));

		int i = this.context.getResources().getDisplayMetrics().widthPixels;
		int j = this.context.getResources().getDisplayMetrics().heightPixels;
		// Scales the window to 450/480 of screen width and 660/800 of height using integer
		// division. On a 720 x 1280 screen it is 675 x 1056, and the centring offsets are 22 and
		// 112.
		this.popupWidth = (i * 450 / 480);
		this.popupHeight = (j * 660 / 800);
		this.touchDownX = ((i - this.popupWidth) / 2);
		this.touchDownY = ((j - this.popupHeight) / 2);
		this.loadFontSize();
		this.updateFontButtons();
	}

	private void loadFontSize() {
		String str = PreferenceManager.getDefaultSharedPreferences(this.context)
				.getString("pref_content_text_size_key", "18");
		// Only an unset size takes the preference value, which defaults to "18". A non-numeric
		// stored value makes parseInt throw.
		if (this.textSize < 0)
			this.textSize = Integer.parseInt(str);
	}

	final void updatePageButtons() {
		if (this.pageIndex == 0) {
			this.prevButton.setImageResource(R.drawable.previous_unselected);
		} else {
			this.prevButton.setImageResource(R.drawable.previous_selector);
		}
		// With three pages, index 0 shows the disabled previous image and index 2 the disabled
		// next image.
		if (this.pageIndex == -1 + this.pageCount) {
			this.nextButton.setImageResource(R.drawable.next_unselected);
		} else {
			this.nextButton.setImageResource(R.drawable.next_selector);
		}
	}

	final void updateFontButtons() {
		// Because the tests use >= and <=, sizes at or past a bound keep the disabled images.
		if (this.textSize >= this.maxFontSize) {
			this.addButton
					.setImageResource(R.drawable.font_add_unselected);
		} else {
			this.addButton.setImageResource(R.drawable.font_add_selector);
		}
		if (this.textSize <= this.minFontSize) {
			this.reduceButton
					.setImageResource(R.drawable.font_reduce_unselected);
		} else {
			this.reduceButton.setImageResource(R.drawable.font_reduce_selector);
		}
	}

	public void refresh() {
		this.updateFontButtons();
		this.refreshContent();
		// The typed path indexes contentSerials without a check, so the array must be set. The
		// plain path skips the request when the array is null or empty.
		if (this.useTypedRequest) {
			this.requestContent(this.contentSerials[pageIndex], this.messageHandler);
		} else if ((this.contentSerials != null) && (this.contentSerials.length > 0)) {
			this.requestContent(this.contentSerials[this.pageIndex], this.messageHandler);
		}
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * Shows the popup centred over the page that made it and asks for the current page's content.
	 */
	public void show() {
		this.popup.setWidth(this.popupWidth);
		this.popup.setHeight(this.popupHeight);
		// The constructor's context must be an Activity, because the decor view of its window
		// anchors the popup.
		this.popup.showAtLocation(((Activity) this.context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		this.updatePageButtons();
		this.refresh();
	}

	public void setUseTypedRequest(boolean useTypedRequest) {
		this.useTypedRequest = useTypedRequest;
	}

	public void setContentIds(String[] contentIds) {
		this.contentIds = contentIds;
	}

	public void refreshContent() {
		Runnable runnable = new ContentViewUpdater(this);
		if (Thread.currentThread().getId() == Looper.getMainLooper()
				.getThread().getId()) {
			runnable.run();
		}
		this.messageHandler.post(runnable);
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setContentTitles(String[] contentTitles) {
		this.contentTitles = contentTitles;
	}

	public void dismissPopup() {
		if (this.popup != null) {
			this.popup.dismiss();
		}
		// With requestId cleared, the handler drops replies that arrive after the popup is closed.
		this.requestId = -1;
	}

	/**
	 * These setters keep the arrays as given, without copying, so later changes by the caller show
	 * through.
	 */
	public void setContentSerials(String[] contentSerials) {
		this.contentSerials = contentSerials;
	}

	public void setPageKeys(String[] pageKeys) {
		this.pageKeys = pageKeys;
	}

	public void setPageTypes(String[] pageTypes) {
		this.pageTypes = pageTypes;
	}
}
