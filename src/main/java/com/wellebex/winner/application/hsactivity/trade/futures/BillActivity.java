/*
 * Queries a futures account statement for a chosen day or month and shows it in a WebView.
 * initBillViews binds the radio group, the data-type spinner, the buttons and a non-editable date
 * field whose text and tag start as today's date, formatted by LicenseUtil. The search and confirm
 * buttons share one BillDateClickListener. requestBill turns the spinner choice and the day or
 * month mode into a parameter map and sends it with handler22 as the reply handler. The static
 * helpers let the listener and handler classes read and change dateText, run the query, and reach
 * the content view and the confirm button.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import unnamed.BillDateClickListener;
import unnamed.BillDateSetListener;
import unnamed.BillDateTouchListener;
import unnamed.BillDayCheckedListener;
import unnamed.BillQueryHandler;
import unnamed.BillRadioGroupListener;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

/**
 * 期货对账单查询
 * 
 * 
 */
public class BillActivity extends TradeAbstractActivity {
	RadioButton dayButton;
	Button searchButton2;
	WebView contentView;
	RadioGroup billRadioGroup;
	Spinner dataTypeSpinner;
	private String dateText;
	Button confirmButton;
	public RadioButton monthButton;
	public EditText dateEdit;
	
		
	/**
	 * Created with the activity, so it already exists when initBillViews attaches it to both
	 * buttons.
	 */
	private View.OnClickListener clickListener = new BillDateClickListener(this);

	private Handler handler22 = new BillQueryHandler(this);

	/**
	 * 初始化界面控件
	 */
	private void initBillViews() {

		billRadioGroup = (RadioGroup) findViewById(R.id.billradiogroup); 
		billRadioGroup.setOnCheckedChangeListener(new BillRadioGroupListener(this));
		
		dataTypeSpinner = (Spinner) findViewById(R.id.billdatatype);
		// Label order matters: requestBill maps spinner positions 0, 1 and 2 to its total_type
		// codes.
		ArrayAdapter adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, new CharSequence[] { "明细","汇总","汇总+明细"} );
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dataTypeSpinner.setAdapter(adapter);
		dayButton = (RadioButton) findViewById(R.id.dayrb);
		monthButton = (RadioButton) findViewById(R.id.monthrb);
		searchButton2 = (Button) findViewById(R.id.search_btn);
		searchButton2.setOnClickListener(clickListener);
		contentView = (WebView) findViewById(R.id.contents);
		contentView.setHorizontalScrollBarEnabled(true);
		contentView.setHorizontalScrollbarOverlay(true);
		contentView.getSettings().setBuiltInZoomControls(false);
		
		confirmButton = (Button) findViewById(R.id.confirmzhangdan_btn);
		confirmButton.setOnClickListener(clickListener);
		// The confirm button starts disabled; nothing in this class enables it.
		confirmButton.setEnabled(false);
		dateEdit = (EditText) findViewById(R.id.serchdateET);
		// Input type 0 and no focus keep the soft keyboard closed, so the date can only change
		// through the touch listener and the date picker.
		dateEdit.setInputType(0);
		dateEdit.setFocusable(false);
		dateEdit.setOnTouchListener(new BillDateTouchListener(this));
		// dateText is what requestBill sends; the text shown in the field is not read back.
		dateText = LicenseUtil.formatDate(Calendar.getInstance());
		dateEdit.setText(dateText);
		dateEdit.setTag(dateText);
		
		dayButton.setOnCheckedChangeListener(new BillDayCheckedListener(this));	
	}

	private void requestBill() {
		this.showProgress();
		// Position 1 (汇总) sends "2", position 2 (汇总+明细) sends "0", and position 0 (明细) or any
		// other position keeps "1".
		String total_type = "1";
		if (this.dataTypeSpinner.getSelectedItemPosition() == 1) {
			total_type = "2";
		} else if (this.dataTypeSpinner.getSelectedItemPosition() == 2) {
			total_type = "0";
		}
	
		Map<String, String> m = new HashMap<String, String>();
		m.put("total_type", total_type);
		m.put("money_type", "0");	
			
		// Day mode sends dateText unchanged as all three dates.
		if (this.dayButton.isChecked()) {
			m.put("start_date", dateText);
			m.put("begin_date", dateText);
			m.put("end_date", dateText);
		}else{
			// Month mode keeps the first six characters of dateText as a prefix P and sends P +
			// "01" as both start dates and P + "31" as the end date. dateText must have at least
			// six characters, or substring throws.
			String dateString1 = dateText.substring(0, 6);
			m.put("start_date", dateString1 + "01");
			m.put("begin_date", dateString1 + "01");
			m.put("end_date", dateString1 + "31");
		}
		TradeQuoteRequests.queryFuturesBill(m, this.handler22);
	}
	
	@Override
	public void initViews(Bundle bundle) {
		setContentView(R.layout.trade_futures_bill_activity);
		initBillViews();	
	}
	
	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.ftt_zhangdan);
	}
	
	public static EditText setPickerEditText(BillActivity ba, EditText et) {
		return ba.dateInput = et;
	}

	public static String getDateText(BillActivity ba) {
		return ba.dateText;
	}

	public static String appendDateText(BillActivity ba, Object append) {
		// Appends the string form of append to dateText and returns the new text.
		return ba.dateText += append;
	}
	
	public static String setDateText(BillActivity ba, String dateText) {
		return ba.dateText = dateText;
	}
	
	public static EditText getPickerEditText(BillActivity ba) {
		return ba.dateInput;
	}

	public static EditText getPickerEditTextCopy(BillActivity ba) {
		return ba.dateInput;
	}
	
	public static Handler getHandler(BillActivity ba) {
		return ba.handler22;
	}

	public static void runQuery(BillActivity ba)
	{
		// Gives the listener and handler classes access to the private requestBill.
		ba.requestBill();
	}

	/**
	 * 设置日期
	 */
	@Override
	protected DatePickerDialog.OnDateSetListener createDateSetListener() {
		// Dates chosen in the picker go to BillDateSetListener, which receives this activity.
		return new BillDateSetListener(this);
	}
	
	public static WebView getContentView(BillActivity ba) {
		return ba.contentView;
	}

	public static Button getConfirmButton(BillActivity ba) {
		return ba.confirmButton;
	}

}
