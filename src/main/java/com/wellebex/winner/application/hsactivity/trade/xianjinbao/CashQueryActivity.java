/*
 * Lists the user's registered cash product (function number 7470) as rows with an 操作 button, whose
 * click opens a popup offering modify and cancel. Modify shows a prefilled dialog and cancel shows
 * a warning dialog, and their confirm listeners carry the requests. Replies come back through
 * onRawResponse, which reports success or the server error in a toast and then re-runs queryData
 * to refresh the list. resultHandler serves both the list query and the popup shift message. The
 * many static accessors expose the private popup, the handler and the inherited query outside the
 * class.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductCancelPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductInfoEditPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import unnamed.CashProductCancelConfirmListener;
import unnamed.CashProductEditConfirmListener;
import unnamed.CashQueryOperaClickListener;
import unnamed.CashQueryResultHandler;
import unnamed.CloseDialogListener;
import unnamed.DismissListener;
import unnamed.PopupClickListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.TradeQuoteRequests;
import unnamed.LicenseUtil;

public class CashQueryActivity extends TradeListActivity<SixTradeButtonView>{
	/**
	 * Message code sent to resultHandler when the popup needs the list shifted up.
	 */
	private final int msgWhat = 101;
	private final View.OnClickListener popupClickListener = new PopupClickListener(this);
	private final View.OnClickListener operationClickListener = new CashQueryOperaClickListener(this);
	private PopupWindow operationPopup;
	private final NetworkListener resultHandler = new CashQueryResultHandler(this);
	
	/**
	 * Display height in pixels, read in initViews and used to decide whether the popup fits below
	 * a row.
	 */
	private int screenHeight = 0;

	/**
	 * Always reports true; the outcome arrives later at resultHandler.
	 */
	@Override
	protected boolean queryData() {
		TradeQuoteRequests.sendTablePacket(new CashProductRegQuery(), resultHandler, true);
		return true;
	}

	@Override
	public View.OnClickListener getButtonClickListener() {
		return popupClickListener;
	}
	
	@Override
	public String getButtonTitle(){
		return "操作";
	}

	/**
	 * selectedIndex2 and useButtonView are set before super.initViews so the base setup sees this
	 * screen's function number and button rows; the layout is also set first.
	 */
	@Override
	public void initViews(Bundle savedInstanceState) {
		selectedIndex2 = 7470;
		useButtonView = true;
		setContentView(R.layout.trade_withdraw_activity);
		super.initViews(savedInstanceState);
		screenHeight = (((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay()).getHeight();
	}


	private void showModifyDialog(){
		LayoutInflater inflare = LayoutInflater.from(this);
		View view = inflare.inflate(R.layout.cash_query_activity, null);
		final EditText moneyEdt = (EditText)view.findViewById(R.id.cash_register_money);
		final EditText codeEdt = (EditText)view.findViewById(R.id.cash_register_code);
		final TextView name = (TextView)view.findViewById(R.id.cash_register_name);
		final Spinner spinner = (Spinner)view.findViewById(R.id.cash_register_status);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{"正常", "停止"});
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		
		// The layout's own reset and OK buttons are hidden because the dialog's 确定 and 取消 buttons
		// take their place.
		View resetButton = view.findViewById(R.id.reset_btn);
		resetButton.setVisibility(View.GONE);
		
		View okButton = view.findViewById(R.id.ok_btn);
		okButton.setVisibility(View.GONE);
		
		// Values come from the current record of query; only the fund code is locked, while the
		// amount and status can be changed.
		codeEdt.setEnabled(false);
		codeEdt.setText(query.getInfoByParam("fund_code"));
		moneyEdt.setText(query.getInfoByParam("ofcash_balance"));
		name.setText(query.getInfoByParam("fund_name"));
		
		String status = query.getInfoByParam("ofcash_status");
		// Status "0" selects 正常 and "1" selects 停止; any other value leaves the spinner at its
		// first entry.
		if("0".equals(status)){
			spinner.setSelection(0);
		} else if("1".equals(status)){
			spinner.setSelection(1);
		}
		
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("是否进行修改？");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setView(view);  
		// The confirm listener is given the amount field and the spinner, so it can read the
		// edited values when pressed.
		DialogInterface.OnClickListener ok = new CashProductEditConfirmListener(this, moneyEdt, spinner);  
		builder.setPositiveButton("确定", ok);
		DialogInterface.OnClickListener cancle = new CloseDialogListener(this);  
		builder.setNegativeButton("取消", cancle);
		builder.show();  
	}
	
	private void showCancelDialog(){
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("是否进行注销？");
		builder.setMessage("分红日前解约当季只能享受活期利率，请谨慎操作。");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton("确定", new CashProductCancelConfirmListener(this));
		builder.setNegativeButton("取消", new CloseDialogListener(this));
		builder.show();  
	}

	private void showOperationPopup(View view) {
		LinearLayout operationInfoTableLayout = new LinearLayout(this);
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1);
		linearParams.setMargins(0, 0, 0, 0);

		operationInfoTableLayout.setLayoutParams(linearParams);
		operationInfoTableLayout.setGravity(1);
		operationInfoTableLayout.setOrientation(LinearLayout.HORIZONTAL);

		// 加入按钮
		operationInfoTableLayout
				.addView(createOperationButton(R.string.xjb_cash_query_opera_modify));
		operationInfoTableLayout
				.addView(createOperationButton(R.string.xjb_cash_query_opera_cancel));

		// The focusable flag, together with the background set below, lets a touch outside the
		// popup or back dismiss it.
		operationPopup = new PopupWindow(operationInfoTableLayout,
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		operationPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.s_background2));

		// Alpha 245 out of 255 leaves the background nearly opaque.
		operationPopup.getBackground().setAlpha(245);

		int screenHotS = screenHeight;
		int location[] = new int[2];
		view.getLocationInWindow(location);

		// 弹窗放不下时先让列表上移
		final int needHeigh = screenHotS - location[1] - view.getHeight()
				- LicenseUtil.dpToPx(view.getContext(), 70.0F);
		// needHeigh is the room left below the row after reserving 70dp for the popup. For
		// example, with a 1280 px screen, a row at y 1100 that is 80 px tall, and 70dp equal to
		// 140 px, it is -40. A message with arg1 40 then asks resultHandler to shift the list up,
		// and DismissListener gets the same value for when the popup closes.
		if (needHeigh < 0) {
			Message msg = Message.obtain(resultHandler, msgWhat, -needHeigh, 0);
			msg.sendToTarget();
			operationPopup.setOnDismissListener(new DismissListener(this, needHeigh));
		}
		// Anchors the popup's top-left corner at the row's right edge and bottom edge, in window
		// coordinates.
		operationPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0]
				+ (view.getWidth()) - 0, location[1] + view.getHeight());

	}

	private Button createOperationButton(int id) {
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);

		linearParams.gravity = Gravity.CENTER;

		linearParams.topMargin = 6;
		linearParams.leftMargin = 2;
		linearParams.rightMargin = 2;
		linearParams.bottomMargin = 3;
		Button button = new Button(this);
		// The string resource id doubles as the view id, which is what operationClickListener gets
		// from getId() to tell the two buttons apart.
		button.setText(id);
		button.setId(id);
		button.setTextColor(Color.WHITE);
		button.setBackgroundResource(R.drawable.s_trade_operate);
		button.setLayoutParams(linearParams);
		button.setOnClickListener(operationClickListener);
		button.setSingleLine(true);
		return button;
	}

	/**
	 * Static entry points for outside classes; every query getter returns the same inherited
	 * query, and every handler getter returns the same resultHandler.
	 */
	public static void showOperationPopupOf(CashQueryActivity that,
			View view) {
		that.showOperationPopup(view);
	}

	public static NetworkListener getResultHandlerOf(CashQueryActivity that) {
		return that.resultHandler;
	}

	public static PopupWindow getOperationPopup(CashQueryActivity that) {
		return that.operationPopup;
	}

	public static void showModifyDialogFor(CashQueryActivity that) {
		that.showModifyDialog();
	}

	public static void showCancelDialogFor(CashQueryActivity that) {
		that.showCancelDialog();
	}
	public static TradeQuery getQueryForModify(CashQueryActivity that){
		return that.query;
	}
	
	public static TradeQuery getQueryForCancel(CashQueryActivity that){
		return that.query;
	}
	
	public static TradeQuery getQueryForPopup(CashQueryActivity that){
		return that.query;
	}
	
	public static TradeQuery getQueryForClick(CashQueryActivity that){
		return that.query;
	}
	
	public static NetworkListener getResultHandlerFor(CashQueryActivity that){
		return that.resultHandler;
	}
	
	public static TradeQuery getQueryForRequest(CashQueryActivity that){
		return that.query;
	}
	
	public static TradeQuery getQueryForResult(CashQueryActivity that){
		return that.query;
	}
	
	public static TradeQuery getQueryForDialog(CashQueryActivity that){
		return that.query;
	}
	
	public static TradeQuery getQueryForRefresh(CashQueryActivity that){
		return that.query;
	}
	
	public static TradeQuery getQueryForMain(CashQueryActivity that){
		return that.query;
	}
	
	public static NetworkListener getResultHandlerOf2(CashQueryActivity that){
		return that.resultHandler;
	}
	
	/**
	 * errorNo carries the reply's function number: 7476 is the cancel reply and 7471 the edit
	 * reply, and any other value only hides the progress. An error number of "0" in the reply
	 * means success. In either case the list is queried again so it reflects the server state.
	 */
	@Override
	protected void onRawResponse(byte[] data, int errorNo){
		hideProgress();
		if(errorNo == 7476){
			CashProductCancelPacket packet = new CashProductCancelPacket(data);
			if(!"0".equals(packet.getErrorNum())){
				LicenseUtil.showToast(this, "注销失败,错误信息：" + packet.getErrorInfo());
			}else {
				LicenseUtil.showToast(this, "注销成功");
			}
			queryData();
		} else if(errorNo == 7471){
			CashProductInfoEditPacket packet = new CashProductInfoEditPacket(data);
			if(!"0".equals(packet.getErrorNum())){
				LicenseUtil.showToast(this, "修改失败,错误信息：" + packet.getErrorInfo());
			}else {
				LicenseUtil.showToast(this, "修改成功");
			}
			queryData();
		}
	}
}
