/*
 * Renders the operation button for one early-repurchase row and the popup of actions behind it.
 * bind positions the packet on its row, reads the row's flags, shows or hides the button and sets
 * its title, then passes everything to bindButton with the shared click listener.
 * showOperationMenu builds one popup button per enabled flag. sendOperationMessage posts the
 * chosen operation and row index to the bound handler. The static showMenuAt and sendOperation
 * expose these private methods to other classes. Both depend on bind having run first, because it
 * sets the flags, index and handler.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;

import unnamed.PostponeBuybackClickListener;
import unnamed.LicenseUtil;

/**
 * 提前购回列表按钮 Item View
 * 
 */
public class BjhgTiQianGouHuiViewItem extends SixTradeButtonView {
	/**
	 * Raw values read from the bound row in bind. Only the exact value "1", or "4" for prevStatus,
	 * enables a popup action.
	 */
	protected String advanceBuyFlag;
	protected String appTermFlag;
	protected String appTermDay;
	protected String prevStatus;
	/**
	 * 1、提前购回
	 * 
	 */
	public int buttonState ;
	/**
	 * 单击执行的操作
	 */
	private final View.OnClickListener clickListener = new PostponeBuybackClickListener(
			this);
	/**
	 * 操作 Button 所在的弹出窗口
	 */
	public PopupWindow popupWindow;
	/**
	 * Row position set by bind and sent with every operation message, so the handler can tell
	 * which row was acted on.
	 */
	public int index;

	/**
	 * Stays null until bind runs; while it is null, sendOperationMessage drops operations
	 * silently.
	 */
	protected Handler handler;

	/**
	 * 创建带有指定标签的按钮对象
	 * 
	 * @param labelId
	 *            按钮标签文本 Id
	 */
	private Button createButton(int labelId) {
		// Weight 1 gives every button an equal share of any spare width in the popup row.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		lp.gravity = Gravity.CENTER;
		lp.topMargin = 6;
		lp.leftMargin = 2;
		lp.rightMargin = 2;
		lp.bottomMargin = 3;
		Button btn = new Button(getContext());
		btn.setPadding(1, 6, 1, 6);
		btn.setText(labelId);
		// The id is the label resource id, so the one shared listener can tell the buttons apart
		// by view id.
		btn.setId(labelId);
		btn.setTextColor(0xffffffff);
		btn.setBackgroundResource(R.drawable.s_trade_operate);
		btn.setLayoutParams(lp);
		btn.setSingleLine(true);
		btn.setOnClickListener(clickListener);
		return btn;
	}

	/**
	 * 在指定视图下方弹出操作选项按钮窗口；无可用操作时不弹出
	 * 
	 * @param showAt
	 *            弹出位置参照的视图
	 */
	private void showOperationMenu(View showAt) {
		// Becomes true when any action is added; with none, no popup is created or shown.
		boolean anyButton = false;

		LinearLayout layout = new LinearLayout(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1);
		lp.setMargins(0, 0, 0, 0);
		layout.setLayoutParams(lp);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		// The three checks are independent, so a row can show up to three buttons; for example
		// advanceBuyFlag "1" with prevStatus "4" gives two.
		if ("1".equals(advanceBuyFlag)) {
			layout.addView(createButton(R.string.bjhg_lijigouhui_btn));
			anyButton = true;
		} 
		if ("1".equals(appTermFlag)) {
			layout.addView(createButton(R.string.bjhg_yuyuegouhui_btn));
			anyButton = true;
		} 
		if("4".equals(prevStatus)){
			layout.addView(createButton(R.string.bjhg_quxiaoyuyue_btn));
			anyButton = true;
		}

		if (anyButton) {
			popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.s_background2));
			// Alpha 245 of 255 leaves the popup background almost opaque.
			popupWindow.getBackground().setAlpha(245);
			int[] location = new int[2];
			showAt.getLocationInWindow(location);
			// Places the popup's top-left at the anchor's left edge, just under it: an anchor at
			// (20, 300) with height 50 opens it at (20, 350).
			popupWindow.showAtLocation(showAt, Gravity.NO_GRAVITY, location[0],
					location[1] + showAt.getHeight());
		}
	}

	public static void sendOperation(BjhgTiQianGouHuiViewItem item, int operType) {
		item.sendOperationMessage(operType);
	}

	public static void showMenuAt(BjhgTiQianGouHuiViewItem item,
			View showAt) {
		item.showOperationMenu(showAt);
	}

	/**
	 * A new Message carrying a Bundle with "index" and "operation_type"; nothing is sent when no
	 * handler is bound.
	 */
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

	public BjhgTiQianGouHuiViewItem(Context context) {
		super(context);
	}

	public void bind(TablePacket tp, int index, String title, Handler handler) {
		this.index = index;
		this.handler = handler;
		String _title = "操作";
		// Moves the packet to this row before the getInfoByParam reads, so the values come from
		// this row.
		tp.setIndex(index);

		advanceBuyFlag = tp.getInfoByParam("advance_buy_flag");
		appTermFlag = tp.getInfoByParam("appterm_flag");
		prevStatus = tp.getInfoByParam("prev_status");
		appTermDay = tp.getInfoByParam("appterm_day");
		// A blank flag becomes "-1", so the equality checks below never see null.
		if (LicenseUtil.isBlank(advanceBuyFlag)) {
			advanceBuyFlag = "-1";
		}
		// Only advance_buy_flag decides whether the row button shows: "1" gives state 1 and a
		// two-line title; otherwise the button is hidden and the title stays "操作".
		buttonState = 0;
		cancelButton.setVisibility(View.VISIBLE);
		if ("1".equals(advanceBuyFlag)) {
			buttonState = 1;
			_title = "立即\n购回";
		}else {
			cancelButton.setVisibility(View.GONE);
		}
		super.bindButton(tp, index, _title, clickListener);
	}
}
