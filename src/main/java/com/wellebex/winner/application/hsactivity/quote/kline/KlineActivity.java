/*
 * Shows a candlestick chart for currentStock, with a row of period toggle buttons above it. The
 * first handleIntent call builds the layout and wires KlineView and the helper listener objects.
 * Those helpers reach back into this activity through the static accessors at the bottom. Chart
 * data comes from loadKline, which stores the returned request id and routes replies to
 * messageHandler. It first runs once the window is attached, and again on each later resume.
 * Picking a period maps the button's string resource to a periodType code and reloads from offset
 * 0.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.KlineClickListener;
import unnamed.KlineDataCallback;
import unnamed.KlineDataListener;
import unnamed.KlineDataRequester;
import unnamed.KlineDateSetListener;
import unnamed.KlineMessageHandler;
import unnamed.KlineViewCallbackImpl;
import unnamed.NetworkGateway;
import unnamed.PeriodClickListener;
import unnamed.QuoteViewCallback;
import unnamed.StockQuote;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

/**
 *  k线界面
 */
public class KlineActivity extends AbstractStockActivity {
	// 布局
	private LinearLayout periodLayout;
	// k线图
	private KlineView klineView;
	// 周期类型
	private short periodType = 16;

	// 走势图头
	private QuoteViewCallback headView;

	// 功能按钮
	private Button histroyButton;
	private Button settingsButton;

	// 日期选择
	private DatePickerDialog datePickerDialog;

	/**
	 * Field list sent with each chart request and passed to headView.onFlagsUpdate;
	 * resetPeriodTypes swaps in a new empty list.
	 */
	private List<Byte> periodTypes;

	/**
	 * Checked period button; createPeriodButton records the initially selected one, and the static
	 * setter lets listeners replace it.
	 */
	private ToggleButton selectedPeriodButton;

	/**
	 * Id of the latest request sent by loadKline or requestXRData; whichever ran last overwrites
	 * the other.
	 */
	private int requestId;

	/**
	 * True when the latest loadKline call used an offset above 0.
	 */
	private boolean hasOffset = false;
	private float lastPrice;
	private boolean dataReady = true;
	private boolean pendingRefresh = false;
	/**
	 * Set after the first load in onAttachedToWindow. onResume reloads only once this is true, so
	 * a resume before attachment sends no chart request.
	 */
	private boolean attached;

	/**
	 * 画周期按钮
	 * 
	 * @param parent
	 */
	private void addPeriodButtons(LinearLayout parent) {
		// 日K
		parent.addView(createPeriodButton(R.string.PeriodDay, periodClickListener, true));

		// 周K
		parent.addView(createPeriodButton(R.string.PeriodWeek, periodClickListener, false));
		// 月K
		if (16384 != currentStock.getCodeInfo().getMarket())
			parent.addView(createPeriodButton(R.string.PeriodMonth, periodClickListener, false));

		// 1分钟
		parent.addView(createPeriodButton(R.string.Period1Minute, periodClickListener, false));
		// 5分钟
		parent.addView(createPeriodButton(R.string.Period5Minute, periodClickListener, false));
		// 15分钟
		parent.addView(createPeriodButton(R.string.Period15Minute, periodClickListener, false));
		// 30分钟
		parent.addView(createPeriodButton(R.string.Period30Minute, periodClickListener, false));
		// 60分钟
		parent.addView(createPeriodButton(R.string.Period60Minute, periodClickListener, false));
	}

	/**
	 * 创建周期按钮
	 * 
	 * @param textResID
	 * @return
	 */
	private Button createPeriodButton(int textResID, View.OnClickListener onClickListener, boolean isSelected) {
		ToggleButton button = new ToggleButton(this);
		button.setText(textResID);
		// The label is set as both the on and off text so the button keeps its period name in
		// either state.
		String btnName = getResources().getString(textResID);
		button.setTextOn(btnName);
		button.setTextOff(btnName);
		// The view id is the string resource id, the same kind of value onPeriodSelected switches
		// on.
		button.setId(textResID);
		button.setTextColor(Color.WHITE);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		button.setBackgroundResource(R.drawable.kline_toggle_btn_background);
		button.setChecked(isSelected);
		// Only the initially selected button gets black text and is recorded as selected; in
		// addPeriodButtons that is the day button.
		if (isSelected) {
			selectedPeriodButton = button;
			button.setTextColor(Color.BLACK);
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 with wrap_content shares the row's spare width evenly among the buttons.
		layoutParams.weight = 1;
		layoutParams.gravity = Gravity.CENTER;
		button.setLayoutParams(layoutParams);
		button.setPadding(2, 2, 2, 2);
		button.setOnClickListener(onClickListener);
		return button;
	}

	/**
	 * 根据选中的周期按钮切换周期类型并重新请求k线
	 */
	private void onPeriodSelected(int textResID) {
		// Maps the button's string resource to the periodType code sent with the request; for
		// example, the week button gives 128. An unknown id falls to 64, the same code as 15
		// minutes.
		switch (textResID) {
		case R.string.PeriodDay:
			periodType = 16;
			break;
		case R.string.PeriodWeek:
			periodType = 128;
			break;
		case R.string.PeriodMonth:
			periodType = 144;
			break;
		case R.string.Period1Minute:
			periodType = 192;
			break;
		case R.string.Period5Minute:
			periodType = 48;
			break;
		case R.string.Period15Minute:
			periodType = 64;
			break;
		case R.string.Period30Minute:
			periodType = 80;
			break;
		case R.string.Period60Minute:
			periodType = 96;
			break;
		default:
			periodType = 64;
			break;
		}
		// The selection is cleared and the chart reloads from offset 0 with firstLoad true, so the
		// new period starts fresh.
		klineView.selectedOffset = 0;
		loadKline(0, true);
		// After a period change the settings button is shown and the history button is hidden.
		settingsButton.setVisibility(View.VISIBLE);
		histroyButton.setVisibility(View.GONE);
	}

	@Override
	protected boolean isPageSwitchAllowed() {
		// Page switching is refused while the chart is in selection mode.
		return !klineView.isSelecting();
	}

	@Override
	protected void onStockSelected(StockQuote stock) {
		ActivityNavigator.openKline(this, stock);
	}

	@Override
	protected void onStockSwitched(StockQuote stock) {
		ActivityNavigator.openKline(this, stock);
	}

	private void resetPeriodTypes() {
		// headView is null until the layout has been built, so the flag update is skipped then.
		periodTypes = new ArrayList<Byte>();
		if (headView != null)
			headView.onFlagsUpdate(currentStock, periodTypes);
	}

	private void requestXRData() {
		// The XR request is sent only when the chart reports none restored; its reply goes to
		// messageHandler, and its id replaces requestId.
		if (!klineView.hasRestoreXR()) {
			QuoteSimpleXR request = new QuoteSimpleXR();
			request.setReqCodeInfo(currentStock.getCodeInfo());
			requestId = NetworkGateway.sendPacket(request, this.messageHandler);
		}
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		// false marks first creation, so handleIntent inflates the layout and wires the views.
		handleIntent(getIntent(), false);
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.custom_cm_kline_text);
	}

	@Override
	public DatePickerDialog.OnDateSetListener createDateSetListener() {
		return new KlineDateSetListener(this);
	}

	/**
	 * 请求k线数据
	 * 
	 * @param offset
	 *            从服务器取得最后一个k线的对应的序号
	 */
	private void loadKline(int offset, boolean firstLoad) {
		showProgress();
		// Records whether this request pages from an offset rather than starting fresh; helpers
		// read it through hasOffset.
		hasOffset = (offset > 0);
		requestId = TradeQuoteRequests.subscribeKlineWithFields(offset, this.currentStock.getCodeInfo(),
				this.periodTypes, this.periodType, null, this.messageHandler, firstLoad);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The first chart load waits for window attachment; attached is set afterwards so that
		// later resumes reload too.
		loadKline(0, true);
		attached = true;
	}

	/**
	 * 处理Intent
	 */
	private void handleIntent(Intent intent, boolean newIntent) {
		// lastPrice takes the previous close only when it is non-zero; otherwise it keeps its old
		// value.
		if (currentStock != null) {
			if (!LicenseUtil.isZero(currentStock.getPrevClose()))
				lastPrice = currentStock.getPrevClose();
		}
		// Only the first call inflates and wires views; a new intent updates only lastPrice and
		// dataReady.
		if (!newIntent) {
			// view load
			setContentView(R.layout.quote_kine_activity);
			periodLayout = (LinearLayout) findViewById(R.id.function_buttons);
			periodTypes = new ArrayList<Byte>();
			// Clearing first keeps the row to exactly the buttons that addPeriodButtons adds.
			periodLayout.removeAllViews();
			addPeriodButtons(periodLayout);

			klineView = (KlineView) findViewById(R.id.kline_view);
			headView = (QuoteViewCallback) findViewById(R.id.quote_colligate_head_view);
			histroyButton = (Button) findViewById(R.id.histroy_fenshi);
			settingsButton = (Button) findViewById(R.id.kline_set);
			histroyButton.setOnClickListener(buttonClickListener2);
			settingsButton.setOnClickListener(buttonClickListener2);
			// The chart gets the period row, a KlineDataRequester and a KlineDataCallback, each
			// bound to this activity.
			klineView.setZoomLayout(periodLayout);
			klineView.setDataRequester(klineViewCallback);
			klineView.setKlineListener(klineDataListener);

			resetPeriodTypes();
		}
		dataReady = true;
	}

	/**
	 * 消息9999时用返回的数据更新走势图头
	 */
	private void processMessage(Message message) {
		// Only message 9999 carrying a data bundle updates the header; other messages are ignored
		// here.
		if (message.what == 9999) {
			Bundle data = message.getData();
			if (data != null) {
				headView.onExtrasUpdate(currentStock, data);
			}
		}
	}

	/**
	 * 周期按钮点击监听
	 */
	private View.OnClickListener periodClickListener = new PeriodClickListener(
			this);
	
	/**
	 * 处理行情请求返回的消息
	 */
    public Handler messageHandler = new KlineMessageHandler(this);
	
	/**
	 * Helper objects built at field initialisation, each holding this activity so it can call back
	 * through the static accessors.
	 */
	private KlineDataCallback klineDataListener= new KlineDataListener(this);

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent, true);
	}

	private View.OnClickListener buttonClickListener2 = new KlineClickListener(this);
	
	KlineDataRequester klineViewCallback = new KlineViewCallbackImpl(this);
	

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume clears periodTypes, asks for XR data if needed, and reloads from offset 0
		// once attached.
		resetPeriodTypes();
		this.requestXRData();
		if (attached) {
			loadKline(0, true);
		}
	}


	/**
	 * Static accessors let the helper classes reach private state; loadKline(a, offset) always
	 * passes firstLoad false, unlike the internal loads.
	 */
	public static void handleMessageFor(KlineActivity a, Message m) { a.processMessage(m); }
	public static Button getSettingsButton(KlineActivity a) { return a.settingsButton; }
	public static Button getHistoryButton(KlineActivity a) { return a.histroyButton; }
	public static QuoteViewCallback getHeadView(KlineActivity a) { return a.headView; }
	public static KlineView getKlineView(KlineActivity a) { return a.klineView; }
	public static float getLastPriceValue(KlineActivity a) { return a.lastPrice; }
	public static void setLastPrice(KlineActivity a, float price) { a.lastPrice = price; }
	public static short getPeriodType(KlineActivity a) { return a.periodType; }
	public static int getRequestId(KlineActivity a) { return a.requestId; }
	public static void refreshKline(KlineActivity a) { a.refreshStockTitle(); }
	public static boolean hasOffset(KlineActivity a) { return a.hasOffset; }
	public static boolean isPendingRefresh(KlineActivity a) { return a.pendingRefresh; }
	public static void setPendingRefresh(KlineActivity a, boolean b) { a.pendingRefresh = b; }
	public static void setDataReady(KlineActivity a, boolean b) { a.dataReady = b; }
	public static DatePickerDialog getDatePickerDialog(KlineActivity a) { return a.datePickerDialog; }
	public static void setDatePickerDialog(KlineActivity a, DatePickerDialog d) { a.datePickerDialog = d; }
	public static void onPeriodSelected(KlineActivity a, int textResID) { a.onPeriodSelected(textResID); }
	public static void loadKline(KlineActivity a, int offset) { a.loadKline(offset, false); }
	public static ToggleButton getSelectedPeriodButton(KlineActivity a) { return a.selectedPeriodButton; }
	public static void setSelectedPeriodButton(KlineActivity a, ToggleButton b) { a.selectedPeriodButton = b; }
}
