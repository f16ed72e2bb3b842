/*
 * A popup that shows one message's title, date, number and text, with previous and next buttons
 * and buttons that enlarge, shrink or close it. Every constructor builds the views through
 * initViews, so the setters can be called right after construction. The text size starts at 18 dip
 * and moves between 12 and 24, and callers reach the listener and the size change through the
 * static methods.
 */
package com.wellebex.winner.application.hsactivity.message;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;

import unnamed.NextPageClickListener;
import unnamed.PreviousPageClickListener;
import unnamed.MessageDetailClickListener;
import unnamed.MessageDetailListener;

public class MessageDetailWindow extends PopupWindow {
	private TextView titleView;
	private TextView dateView;
	private TextView numView;
	private TextView contentView;
	private ImageButton previousButton;
	private ImageButton nextButton;
	private ImageButton addButton;
	private ImageButton reduceButton;
	private View.OnClickListener clickListener = new MessageDetailClickListener(this);
	private MessageDetailListener listener;
	/**
	 * Current text size of the content view, applied as dip.
	 */
	private int fontSize;
	private final int maxFontSize = 24;
	private final int minFontSize = 12;
	private final int fontStep = 2;

	public void setListener(MessageDetailListener listener) {
		this.listener = listener;
	}

	public static MessageDetailListener getListener(MessageDetailWindow detailWindow) {
		return detailWindow.listener;
	}

	public static void changeFontSizeOf(MessageDetailWindow detailWindow, int step) {
		detailWindow.changeFontSize(step);
	}

	/**
	 * Adds step, which may be negative, and reapplies the size. The value is not clamped, so the
	 * 12 and 24 bounds hold only because the matching button is disabled once a bound is reached.
	 * From 18, three steps of +2 give 24 and disable enlarge, and three steps of -2 give 12 and
	 * disable shrink.
	 */
	private void changeFontSize(int step) {
		fontSize += step;
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
		if (fontSize > minFontSize)
			reduceButton.setEnabled(true);
		else
			reduceButton.setEnabled(false);
		if (fontSize < maxFontSize)
			addButton.setEnabled(true);
		else
			addButton.setEnabled(false);
	}

	public MessageDetailWindow(Context context) {
		super(context);
		initViews(context);
	}

	public MessageDetailWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public MessageDetailWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		fontSize = 18;
		View view = View.inflate(context, R.layout.info_displaycontent_widget, null);
		titleView = (TextView)view.findViewById(R.id.contentTitle);
		contentView = (TextView)view.findViewById(R.id.contentid);
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
		dateView = (TextView)view.findViewById(R.id.infoDate);
		numView = (TextView)view.findViewById(R.id.contentNum);
		nextButton = (ImageButton)view.findViewById(R.id.next_page);
		nextButton.setOnClickListener(new NextPageClickListener(this));
		previousButton = (ImageButton)view.findViewById(R.id.previous_page);
		previousButton.setOnClickListener(new PreviousPageClickListener(this));
		addButton = (ImageButton)view.findViewById(R.id.info_content_add);
		addButton.setOnClickListener(clickListener);
		reduceButton = (ImageButton)view.findViewById(R.id.info_content_reduce);
		reduceButton.setOnClickListener(clickListener);
		// Enlarge, shrink and close share clickListener, while previous and next each get a
		// listener of their own built with this window.
		view.findViewById(R.id.info_content_close).setOnClickListener(clickListener);
		setContentView(view);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setDate(String date) {
		dateView.setText(date);
	}

	public void setContent(String content) {
		contentView.setText(content);
	}

	public void setNum(String num) {
		numView.setText(num);
	}

	public void setPreviousEnabled(boolean enabled) {
		previousButton.setEnabled(enabled);
	}

	public void setNextEnabled(boolean enabled) {
		nextButton.setEnabled(enabled);
	}

	
}
