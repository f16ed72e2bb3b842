/*
 * Lists information items for the current stock, filtered by an end date the user picks. initViews
 * inflates the layout, fills the date field with today's date and wires the field and the query
 * button to onClick. onResume sends a quote-fields request and loads the first page with no sort
 * key. The query button reloads from offset 0, using the chosen date without dashes as the sort
 * key. EndTimeDateSetListener receives this activity and can read the date field and the formatter
 * through the static accessors.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateStockInformationView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.ActivityNavigator;
import unnamed.EndTimeDateSetListener;
import unnamed.StockQuote;
import unnamed.NetworkGateway;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.StockInfoMoreMessageHandler;

/**
 * 功能：行情-资讯-更多
 * 
 */
public class StockInformationMoreActivity extends AbstractStockActivity implements View.OnClickListener {

	/**
	 * The query turns yyyy-MM-dd into the eight-digit yyyyMMdd form by removing dashes in
	 * stripDashes.
	 */
	private String datePattern = "yyyy-MM-dd";
	private SimpleDateFormat dateFormat;
	/**
	 * 结束日期编辑框
	 */
	private EditText endTimeEdit;
	private Button queryButton;
	private DatePickerDialog datePicker;

	/**
	 * 日期事件监听器-结束日期
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new EndTimeDateSetListener(this);

	ColligateStockInformationView colligateView;
	private NetworkListener responseListener = new StockInfoMoreMessageHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ET_end_time:
			// If the field's text cannot be parsed, the calendar stays at the current time and the
			// picker opens on today.
			Calendar c = Calendar.getInstance();
			try {
				c.setTime(dateFormat.parse(endTimeEdit.getText().toString().trim()));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			int crtYear = c.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it is
			// passed through unchanged.
			int crtMonth = c.get(Calendar.MONTH);
			int crtDay = c.get(Calendar.DAY_OF_MONTH);
			// The dialog is created once, and later clicks only move it to the date currently in
			// the field.
			if (datePicker == null) {
				datePicker = new DatePickerDialog(this, dateSetListener, crtYear, crtMonth, crtDay);
			} else {
				datePicker.updateDate(crtYear, crtMonth, crtDay);
			}

			datePicker.show();
			break;

		case R.id.BTN_query:
			// A query always restarts at offset 0 and asks for 20 items.
			colligateView.setPageOffset((short) 0);
			colligateView.setSortKey(stripDashes(endTimeEdit.getText().toString()));
			colligateView.loadData(currentStock.getCodeInfo(), (short) 20);
			break;

		default:
			break;
		}
	}

	/**
	 * 请求行情字段
	 */
	private void requestQuoteFields() {
		// Sends a quote-fields request for field 1 of the current stock,
		// handled by responseListener.
		QuoteFieldsPacket packet = new QuoteFieldsPacket();

		// fields
		packet.addField((byte) 1);

		// codes
		packet.addCodeInfo(currentStock.getCodeInfo());

		INetworkEvent registPacket = EventFactory.getEvent();
		registPacket.setBizPacket(packet);
		NetworkGateway.postEvent(registPacket, responseListener);
	}

	@Override
	protected boolean isPageSwitchAllowed() {
		return false;
	}

	@Override
	protected void onStockSwitched(StockQuote codeHolder) {
		ActivityNavigator.openMoreInfo((Context) this, codeHolder);
	}

	@Override
	protected void onStockSelected(StockQuote codeHolder) {
		ActivityNavigator.openMoreInfo((Context) this, codeHolder);
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setMarqueeVisibility(View.GONE);
		// The layout is set after super.initViews, and every findViewById below depends on it.
		setContentView(R.layout.stock_information_more_activity);

		// dateFormat exists only after initViews, so onClick and getDateFormat rely on initViews
		// having run.
		dateFormat = new SimpleDateFormat(datePattern);

		colligateView = (ColligateStockInformationView) findViewById(R.id.quote_colligate_stock_information_view);
		// 默认可翻页
		colligateView.setPagingEnabled(true);

		endTimeEdit = (EditText) findViewById(R.id.ET_end_time);
		// Input type 0 (TYPE_NULL) keeps the soft keyboard from opening, so the date changes only
		// through the picker.
		endTimeEdit.setInputType(0);
		Calendar c = Calendar.getInstance();
		String date = dateFormat.format(c.getTime());
		endTimeEdit.setText(date);
		endTimeEdit.setOnClickListener(this);
		queryButton = (Button) findViewById(R.id.BTN_query);
		queryButton.setOnClickListener(this);

		colligateView.setType((byte) 1);
		colligateView.setPageNo(R.color.home_text_color);

	}

	@Override
	protected void onResume() {
		super.onResume();

		requestQuoteFields();

		// 数据加载
		colligateView.setPageOffset((short) 0);
		// Resuming clears the sort key, so a date query is not kept across resumes.
		colligateView.setSortKey(null);
		colligateView.loadData(currentStock.getCodeInfo(), (short) 20);

	}

	/**
	 * 去掉字符串中的"-"
	 * 
	 * @param dateStr
	 *            需要处理的字符串
	 * @return 被处理后的字符串
	 */
	private String stripDashes(String dateStr) {
		// Splits on literal dashes and joins the parts, so yyyy-MM-dd becomes yyyyMMdd; text
		// without dashes comes back unchanged, and an empty string gives "".
		String[] dateArray = dateStr.split("\\-");
		String rval = "";
		for (int i = 0; i < dateArray.length; i++) {
			rval += dateArray[i];
		}
		return rval;
	}

	/**
	 * Static accessors used by helper classes; both holder getters return the same currentStock
	 * reference.
	 */
	public static EditText getEndTimeEdit(StockInformationMoreActivity activity) {
		return activity.endTimeEdit;
	}

	public static SimpleDateFormat getDateFormat(StockInformationMoreActivity activity) {
		return activity.dateFormat;
	}

	public static StockQuote getCodeHolder(StockInformationMoreActivity activity) {
		return activity.currentStock;
	}

	public static StockQuote getCodeHolderCopy(StockInformationMoreActivity activity) {
		return activity.currentStock;
	}

	public static void refreshActivity(StockInformationMoreActivity activity) {
		activity.refreshStockTitle();
	}

}
