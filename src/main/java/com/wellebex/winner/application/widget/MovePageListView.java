/*
 * List that turns pages through an InfoViewCallback on a long vertical swipe made while the list
 * is already at its top or bottom edge. Touch down records the starting Y, and touch up measures
 * the distance and calls prevPage or nextPage. Every event still goes on to ListView, so normal
 * scrolling is kept.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

import unnamed.InfoViewCallback;

/**
 * 可上下翻页的列表：已在顶端时继续下拉翻到上一页，已在底端时继续上拉翻到下一页
 */
public class MovePageListView extends ListView {

	private InfoViewCallback pageCallback;
	private float downY;
	private final int touchSlop;

	public MovePageListView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public MovePageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// a page that pages its list (InfoSerialsActivity) gets the gestures unless another callback is set
		if (context instanceof InfoViewCallback) {
			pageCallback = (InfoViewCallback) context;
		}
	}

	/**
	 * Unlike the two-argument constructor, this one never takes the context as the callback, so
	 * setPageCallback must be called.
	 */
	public MovePageListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPageCallback(InfoViewCallback callback) {
		this.pageCallback = callback;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - downY;
			// The swipe must exceed four touch slops; with a slop of 8 px, it must travel more
			// than 32 px.
			if (pageCallback != null && Math.abs(dy) > touchSlop * 4) {
				if (dy > 0 && isAtTop()) {
					pageCallback.prevPage();
				} else if (dy < 0 && isAtBottom()) {
					pageCallback.nextPage();
				}
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private boolean isAtTop() {
		// An empty list counts as being at both the top and the bottom.
		return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
	}

	private boolean isAtBottom() {
		int count = getChildCount();
		return count == 0 || (getLastVisiblePosition() == getCount() - 1
				&& getChildAt(count - 1).getBottom() <= getHeight() - getPaddingBottom());
	}
}
