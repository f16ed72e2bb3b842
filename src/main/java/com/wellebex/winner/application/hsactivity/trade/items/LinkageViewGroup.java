/*
 * Compound input view that pairs a code field with a name field and looks up the typed code. init
 * inflates the layout, wires the clear icon, and attaches a DecimalTextWatcher whose
 * WatcherCallback reports edits back to this group. queryCode sends the stock query, whose reply
 * goes to LinkageStockHandler, and records the returned request id. Static accessors expose
 * private state to those outside classes, and several public methods are aliases forwarding to
 * validate, clearInput or setCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;

import unnamed.ListenerRunnable;
import unnamed.ClearCodeListener;
import unnamed.DecimalTextWatcher;
import unnamed.EtfSelectionListener;
import unnamed.LinkageStockHandler;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;
import unnamed.WatcherCallback;

/**
 * 代码联动查询的控制
 */
public class LinkageViewGroup extends LinearLayout {
	private EditText codeEdit;
	/**
	 * Static, so it holds the code most recently queried by any group, not only this one.
	 */
	public static String inputCode;
	public TextView nameEdit;
	/**
	 * Id returned by the latest queryCode, or the value set through setRequestIdOf.
	 */
	private int requestId;
	private Handler handler = new LinkageStockHandler(this);
	private TextView codeLabel;
	private TextView nameLabel;
	private EtfSelectionListener callback;
	/**
	 * Field initializers run once the LinearLayout constructor returns and before init, so the
	 * watcher and the handler already exist when init uses them, and the watcher sees 6 here.
	 */
	private int maxLength = 6;

	public LinkageViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	// Accessors used by the listeners and handlers declared outside this class
	public static int setRequestIdOf(LinkageViewGroup group, int requestId) {
		group.requestId = requestId;
		// Returns the id it stored, so a caller can assign and use it in one expression.
		return requestId;
	}

	public static EditText codeEditOf(LinkageViewGroup group) {
		return group.codeEdit;
	}

	public static EtfSelectionListener callbackOf(LinkageViewGroup group) {
		return group.callback;
	}

	public static int maxLengthOf(LinkageViewGroup group) {
		return group.maxLength;
	}

	public static int requestIdOf(LinkageViewGroup group) {
		return group.requestId;
	}

	public static Handler handlerOf(LinkageViewGroup group) {
		return group.handler;
	}

	private void init(Context context) {
		inflate(context, R.layout.linkage_view, this);
		findViews();
		// 删除股票代码输入框中的内容
		findViewById(R.id.clear_code_img).setOnClickListener(new ClearCodeListener(this));
		// The 3 and maxLength are passed by value as they stand when init runs.
		DecimalTextWatcher decimalTextWatcher = new DecimalTextWatcher(3, maxLength);
		decimalTextWatcher.setTextChangeListener(new WatcherCallback(this));
		codeEdit.addTextChangedListener(decimalTextWatcher);
	}

	private void findViews() {
		codeEdit = (EditText) findViewById(R.id.code_et);
		codeLabel = (TextView) findViewById(R.id.code_label);
		nameLabel = (TextView) findViewById(R.id.name_label);
		nameEdit = (TextView) findViewById(R.id.name_et);
	}

	public EditText getCodeEdit() {
		return codeEdit;
	}

	public void queryCode(CharSequence s) {
		inputCode = s.toString();
		requestId = TradeQuoteRequests.queryStockEx(handler, 0, inputCode);
	}

	public void setCodeLabel(String string) {
		codeLabel.setText(string);
	}

	public void setCallback(EtfSelectionListener callback) {
		this.callback = callback;
	}

	public void clearInput(boolean clear) {
		if (clear) {
			codeEdit.setText("");
		}
		// The name is always cleared; clear decides whether the typed code goes too, so
		// clearInput(false) keeps the code.
		nameEdit.setText("");
	}

	public String getName() {
		return nameEdit.getText().toString();
	}

	public void setNameLabel(String string) {
		nameLabel.setText(string);
	}

	public void requestCallback(final EtfSelectionListener callback) {
		// The listener runs later from the view's UI message queue rather than inside this call.
		post(new ListenerRunnable(this, callback));
	}

	public void setCode(String code) {
		codeEdit.setText(code);
	}

	public boolean validate() {
		// An empty code is reported first. A code with an empty name gets a different toast, and
		// only both fields filled returns true.
		if (TextUtils.isEmpty(codeEdit.getText())) {
			LicenseUtil.showToastResId(R.string.codeisnull);
			return false;
		}
		if (TextUtils.isEmpty(nameEdit.getText())) {
			LicenseUtil.showToastResId(R.string.codeisinvalidate);
			return false;
		}
		return true;
	}

	public String getCode() {
		return codeEdit.getText().toString();
	}

	// The ETF forms call these under their own names.
	public EditText getCodeEditText() {
		return codeEdit;
	}

	public boolean checkCode() {
		return validate();
	}

	public boolean isCodeValid() {
		return validate();
	}

	public void setViewVisible(boolean clear) {
		clearInput(clear);
	}

	public void reset(boolean clear) {
		clearInput(clear);
	}

	public void setLinkListener(EtfSelectionListener callback) {
		setCallback(callback);
	}

	/**
	 * The scroll view around this group, which the soft keyboard scrolls to keep the field shown.
	 */
	public ScrollView getScrollView() {
		ViewParent parent = getParent();
		// Walks up the ancestors; if none is a ScrollView, the loop ends on null and null is
		// returned.
		while (parent != null && !(parent instanceof ScrollView)) {
			parent = parent.getParent();
		}
		return (ScrollView) parent;
	}
}
