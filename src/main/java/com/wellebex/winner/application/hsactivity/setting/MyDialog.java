/*
 * Shows a popup window with a title, three content title and content pairs and a confirm button.
 * Every constructor calls initViews, which inflates the layout and gives the six content texts an
 * 18 dip size. It also fixes a 300 by 300 size, sets a transparent background and lets outside
 * touches reach the popup. The setters return the popup so calls can be chained, and show centres
 * it over an activity's window. Only the single-argument constructor sets the popup animation.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

import unnamed.MyDialogConfirmListener;
import unnamed.LicenseUtil;

public class MyDialog extends PopupWindow {
	private final int paddingLarge = 24;
	private final int paddingSmall = 12;
	private Button confirmButton;
	private TextView titleView;// 标题
	private TextView contentTitle1View;// 标题
	private TextView contentTitle2View;// 标题
	private TextView contentTitle3View;// 标题
	private TextView content1View;
	private TextView content2View;
	private TextView content3View;
	/**
	 * Applied in dip units to the six content views; the title view keeps its layout size.
	 */
	private int textSize;
	private LinearLayout contentGroup;

	public MyDialog(Context context) {
		super(context);
		initViews(context);
		this.setAnimationStyle(R.style.PopupAnimation);
	}

	public MyDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public MyDialog(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		textSize = 18;
		View view = View.inflate(context, R.layout.my_dialog, null);
		titleView = (TextView) view.findViewById(R.id.title);
		contentTitle1View = (TextView) view.findViewById(R.id.contentTitle1);
		contentTitle1View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		contentTitle2View = (TextView) view.findViewById(R.id.contentTitle2);
		contentTitle2View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		contentTitle3View = (TextView) view.findViewById(R.id.contentTitle3);
		contentTitle3View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		content1View = (TextView) view.findViewById(R.id.content1);
		content1View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		content2View = (TextView) view.findViewById(R.id.content2);
		content2View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		content3View = (TextView) view.findViewById(R.id.content3);
		content3View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		contentGroup = (LinearLayout) view.findViewById(R.id.contentGroup);

		confirmButton = (Button) view.findViewById(R.id.confirm);
		// The listener gets the popup itself, not the activity.
		confirmButton.setOnClickListener(new MyDialogConfirmListener(this));

		this.setContentView(view);
		// Height and width both go through LicenseUtil.dpToPx with 300, so the popup is square
		// whatever its content.
		this.setHeight(LicenseUtil.dpToPx(WinnerApplication.getInstance(), 300.0F));
		this.setWidth(LicenseUtil.dpToPx(WinnerApplication.getInstance(), 300.0F));

		// On older Android versions a PopupWindow ignores outside touches unless a background
		// drawable is set, so this pairs with setOutsideTouchable.
		this.setBackgroundDrawable(WinnerApplication.getInstance().getResources().getDrawable(R.drawable.transparent));
		this.setOutsideTouchable(true);
		this.setTouchable(true);
	}

	public MyDialog setTitle(String title) {
		titleView.setText(title);
		return this;
	}

	public MyDialog setContentTitles(String contentTitle1, String contentTitle2, String contentTitle3) {
		contentTitle1View.setText(contentTitle1);
		contentTitle2View.setText(contentTitle2);
		contentTitle3View.setText(contentTitle3);

		return this;
	}

	/**
	 * Anchors on the decor view, so the activity window must already be attached; calling this
	 * from onCreate fails with a bad window token.
	 */
	public void show(Activity uiActivity) {
		this.showAtLocation(uiActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Returns this for chaining, for example new MyDialog(ctx).setTitle(t).setContents(a, b,
	 * c).show(activity).
	 */
	public MyDialog setContents(String content1, String content2, String content3) {
		content1View.setText(content1);
		content2View.setText(content2);
		content3View.setText(content3);
		return this;
	}
}
