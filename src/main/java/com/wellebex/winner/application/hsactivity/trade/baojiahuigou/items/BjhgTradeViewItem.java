/*
 * Renders the operation button for one repurchase order row and the popup of postpone, change,
 * terminate and cancel actions behind it. bind hands the row to updateButtons, which reads and
 * normalises the row's flags, sets buttonState, the title and the button's visibility, then passes
 * the result to bindButton. showPopup builds buttons from the same flags and opens to the right of
 * the anchor. When too little screen space is left below the anchor, it tells the handler with
 * message 101 and installs a dismiss listener. The screen height it measures against is read once,
 * in the constructor.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;

import unnamed.BjhgCodeQueryHolder;
import unnamed.PopupDismissListener;
import unnamed.LicenseUtil;
import unnamed.TradeViewClickListener;

public class BjhgTradeViewItem extends SixTradeButtonView {
	
    public int buttonState ;
	/**
	 * Each starts as "-1", meaning nothing is allowed. updateButtons overwrites them from the
	 * packet on every bind, so showPopup returns early before the first bind.
	 */
	protected String canPostponeFlag = "-1";  //是否可以续约
	protected String cancelFlag = "-1"; //是否可以撤单
	protected String entrustType = "-1";
	private final View.OnClickListener clickListener = new TradeViewClickListener(this);
	public PopupWindow popupWindow;
	public int index;

	/**
	 * Receives both operation messages and the what=101 space-shortfall message from showPopup.
	 */
	public Handler handler;
	/**
	 * The display height in pixels, captured once in the constructor and used to measure the room
	 * left below the anchor.
	 */
	int screenHeight = 0;
	/**
	 * 创建带有指定标签的按钮对象
	 * 
	 * @param labelId
	 *            按钮标签文本 Id
	 */
	private Button createButton(int labelId) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		lp.gravity = Gravity.CENTER;
		lp.topMargin = 6;
		lp.leftMargin = 2;
		lp.rightMargin = 2;
		lp.bottomMargin = 3;
		Button btn = new Button(getContext());
		btn.setText(labelId);
		btn.setId(labelId);
		btn.setTextColor(0xffffffff);
		btn.setBackgroundResource(R.drawable.s_trade_operate);
		btn.setLayoutParams(lp);
		btn.setOnClickListener(clickListener);
		btn.setSingleLine(true);
		return btn;
	}

	public static TablePacket getItemData(BjhgTradeViewItem item) {
		return item.getPacket();
	}

	/**
	 * Returns the same button as getOperateButton.
	 */
	public static Button getButton(BjhgTradeViewItem item) {
		return item.cancelButton;
	}

	private void showPopup(View showAt) {
		// No popup for a row without postpone options, meaning "-1" or blank.
		if ("-1".equals(canPostponeFlag)) {
			return;
		}
		if (LicenseUtil.isBlank(canPostponeFlag.trim())) {
			return;
		}
		LinearLayout layout = new LinearLayout(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1);
		lp.setMargins(0, 0, 0, 0);
		layout.setLayoutParams(lp);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		// The checks use contains, so a combined flag such as "13" adds both the postpone and the
		// terminate button.
		if (canPostponeFlag.contains("1")) {// 可以续约
			layout.addView(createButton(R.string.bjhg_xuyue_btn));
		}
		if (canPostponeFlag.contains("2")) {// 可以变更
			layout.addView(createButton(R.string.bjhg_change_btn));
		}
		if (canPostponeFlag.contains("3")) {// 可以终止
			layout.addView(createButton(R.string.bjhg_cancel_btn));
		}
		// The withdraw button depends only on cancelFlag being exactly "1".
		if ("1".equals(cancelFlag)) {
			layout.addView(createButton(R.string.bjhg_chedan_btn));
		}
		popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.s_background2));
		popupWindow.getBackground().setAlpha(245);
		int[] location = new int[2];
		showAt.getLocationInWindow(location);
		// Room left below the anchor after a 70dp margin. With screenHeight 1920, anchor top 1700,
		// height 100 and a margin of 210 px, this gives 1920-1700-100-210 = -90.
		int popupHeight = screenHeight - location[1]-showAt.getHeight()-LicenseUtil.dpToPx(showAt.getContext(), 70);
		if(popupHeight<0){
			// arg1 carries the shortfall as a positive number (90 in the example), while the
			// dismiss listener is given the negative value.
			Message.obtain(handler, 101, -popupHeight,0).sendToTarget();
			popupWindow.setOnDismissListener(new PopupDismissListener(this,popupHeight));
		}
		// x is the anchor's right edge and y its bottom edge, so the popup opens below and to the
		// right of the anchor.
		popupWindow.showAtLocation(showAt, Gravity.NO_GRAVITY, location[0] + showAt.getWidth() - 0,
				location[1] + showAt.getHeight());
	}

	public static void sendOperation(BjhgTradeViewItem item, int operType) {
		item.sendOperationMessage(operType);
	}

	public static void showPopupAt(BjhgTradeViewItem item, View showAt) {
		item.showPopup(showAt);
	}

	private void sendOperationMessage(int operType) {
		if (handler != null) {
			Message msg = new Message();
			Bundle b = new Bundle();
			b.putInt("index", index);
			b.putInt("operation_type", operType);
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}

	public BjhgTradeViewItem(Context context) {
		super(context);
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);   
		screenHeight = wm.getDefaultDisplay().getHeight();     
	}
	
	/**
	 * True for null as well as for strings that are blank after trimming.
	 */
	private boolean isEmpty(String value) {
		return value == null || LicenseUtil.isBlank(value.trim());
	}
	
	public static Button getOperateButton(BjhgTradeViewItem item) {
		return item.cancelButton;
	}

	private String updateButtons(TablePacket tp) {
		String _title = "操作";
		canPostponeFlag = tp.getInfoByParam("can_postpone_flag");
		cancelFlag = tp.getInfoByParam("cancel_flag");
		entrustType = tp.getInfoByParam("entrust_type");
		// Rows whose entrust_type is "2" or "撤单" get no button and an empty title. The flags are
		// not normalised here, and buttonState is not reset.
		if (entrustType != null
				&& (entrustType.equals("2") || entrustType.equals("撤单"))) {
			cancelButton.setVisibility(View.GONE);
			_title = "";
		} else {
			// A blank or non-numeric postpone flag becomes "-1"; a blank cancel flag does the
			// same.
			if (isEmpty(canPostponeFlag) || !LicenseUtil.isNumeric(canPostponeFlag)) {
				canPostponeFlag = "-1";
			}
			if (isEmpty(cancelFlag)) {
				cancelFlag = "-1";
			}
			buttonState = 0;
			// With no withdraw option, only an exact "1", "2" or "3" picks states 1 to 3. A
			// combined flag like "12" leaves state 0 and the title "操作", yet canPostpone still
			// shows the button.
			if ("-1".equals(cancelFlag) || "0".equals(cancelFlag)) { // 续约、变更、终止
				if (!"-1".equals(canPostponeFlag)) {
					if ("1".equals(canPostponeFlag)) {
						buttonState = 1;
						_title = "续约";
					} else if ("2".equals(canPostponeFlag)) {
						buttonState = 2;
						_title = "变更";
					} else if ("3".equals(canPostponeFlag)) {
						buttonState = 3;
						_title = "终止";
					}
				}
			} else if ("1".equals(cancelFlag)) {
				// 该笔委托可以撤单
				if (!canPostpone(canPostponeFlag)) {
					// State 4 (withdraw) applies only when cancelFlag is "1" and no postpone
					// option exists.
					buttonState = 4;
					_title = "撤单";
				}
			}
			// The button shows when any postpone option exists or cancelFlag is something other
			// than "-1" or "0". Even then, a buy flag of "0" for this row's stock_code hides it
			// and clears the title.
			if(canPostpone(canPostponeFlag) || (!"-1".equals(cancelFlag)  && !"0".equals(cancelFlag))){
				if("0".equals(BjhgCodeQueryHolder.getBuyFlag(tp.getInfoByParam("stock_code")))){
					cancelButton.setVisibility(View.GONE);
					_title = "";
				}else{
					cancelButton.setVisibility(View.VISIBLE);
				}
			}else{
				cancelButton.setVisibility(View.GONE);
				_title = "";
			}
		}
		return _title;
	}

	public void bind(TablePacket tp, int index, String title, Handler handler) {
		this.index = index;
		this.handler = handler;
		tp.setIndex(index);
		super.bindButton(tp, index, updateButtons(tp), clickListener);
	}
	
	/**
	 * The blank and "-1" tests read the field while the digit test reads the parameter; both
	 * callers pass the field, so the two agree.
	 */
	private boolean canPostpone(String canPostponeFlag) {
		if (LicenseUtil.isBlank(this.canPostponeFlag.trim())
				|| this.canPostponeFlag.equals("-1")) {
			return false;
		} else if (canPostponeFlag.contains("1")
				|| canPostponeFlag.contains("2") || canPostponeFlag.contains("3")) {
			return true;
		}
		return false;
	}

	@Override
	protected boolean isCancellable(TablePacket tp) {
		// Reports whatever visibility updateButtons last left on the button.
		if (cancelButton.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}
	
	
}
