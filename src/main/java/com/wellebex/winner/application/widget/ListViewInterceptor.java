/*
 * Turns a ListView into a drag-to-reorder list. A drag starts on ACTION_DOWN in
 * onInterceptTouchEvent when a drag end listener is set and the touch falls horizontally inside a
 * row's dragId view. A bitmap of that row is then shown in a floating window added through
 * WindowManager. While dragImage is non-null, onTouchEvent moves that window with the finger,
 * tracks the row under it, reports each change to the move listener and scrolls the list near the
 * top or bottom. On up or cancel it removes the window and reports the start and end positions to
 * the drag end listener.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.wellebex.stockwinner.hxzq.R;

import unnamed.OnItemDragEndListener;
import unnamed.OnItemDragListener;

public class ListViewInterceptor extends ListView {
	private OnItemDragEndListener dragListener;
	private int speedSlow;
	private int speedMedium;
	private int speedFast;
	private ViewGroup dragItem;
	private ImageView dragImage;
	private Rect hitRect;
	private final int touchSlop;
	private WindowManager.LayoutParams layoutParams;
	private WindowManager windowManager;
	private Bitmap dragBitmap;
	private int dragState;
	private OnItemDragListener moveListener;
	private int fromPosition;
	private int toPosition;
	private int previousPosition;
	private int touchOffsetY;
	private int rawOffset;
	private int viewHeight;
	private int scrollUpBound;
	private int scrollDownBound;

	public ListViewInterceptor(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = android.view.ViewConfiguration.get(context)
				.getScaledTouchSlop();
		// speedSlow (32) is used as a pixel offset in getPositionAt, not as a scroll speed.
		this.speedSlow = 32;
		this.speedMedium = 64;
		this.speedFast = 128;
		this.hitRect = new Rect();
		this.dragState = 0;
	}

	public ListViewInterceptor(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Shifts the finger y back to the dragged row's top, then 32 px down, and hit-tests that
	 * point. For example, y 200 with touchOffsetY 30 tests 202. A negative result maps to row 0,
	 * and a point over no child gives -1.
	 */
	private int getPositionAt(int y) {
		int i = 0;
		y -= touchOffsetY;
		y += speedSlow;
		int pos = getPositionForPoint(0, y);
		if (y < 0) {
			i = 0;
		} else {
			i = pos;
		}
		Log.d("ListViewInterceptor", "pos=" + i);
		return i;
	}

	/**
	 * Sets both fields to null after releasing them, so a second call does nothing.
	 */
	private void removeDragView() {
		if (dragImage != null) {
			WindowManager wm = (WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE);
			wm.removeView(dragImage);
			dragImage.setImageDrawable(null);
			dragImage = null;
		}
		if (dragBitmap != null) {
			dragBitmap.recycle();
			dragBitmap = null;
		}
	}

	private void updateDragView(int x, int y) {
		layoutParams.alpha = 1;
		// Screen y of the floating window = finger y - grab offset within the row + rawOffset. For
		// example, 300 - 20 + 150 gives 430.
		layoutParams.y = (y - this.touchOffsetY) + rawOffset;
		windowManager.updateViewLayout(dragImage, layoutParams);
	}

	/**
	 * Any earlier floating view is removed first. The window flags keep it from taking focus or
	 * touches, so the gesture keeps reaching this list.
	 */
	private void createDragView(Bitmap bitmap, int y) {
		removeDragView();
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

		layoutParams.y = (y - touchOffsetY) + rawOffset;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.windowAnimations = 0;
		layoutParams.alpha = 1;
		ImageView imageView = new ImageView(getContext());
		imageView.setBackgroundResource(R.drawable.s_round_bord);
		imageView.setImageBitmap(bitmap);
		dragBitmap = bitmap;
		windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		windowManager.addView(imageView, layoutParams);
		dragImage = imageView;
	}

	/**
	 * Walks the visible children from last to first and turns the hit child's index into an
	 * adapter position by adding the first visible position; it returns -1 if no child is hit.
	 */
	private int getPositionForPoint(int i, int j) {
		Rect localRect = this.hitRect;
		int k = -1;
		for (int l = -1 + getChildCount(); l >= 0; l--) {
			getChildAt(l).getHitRect(localRect);
			if (!localRect.contains(i, j)) {
				continue;
			}
			Log.d("ListViewInterceptor", "FirstVisiblePosition="
					+ getFirstVisiblePosition() + " i=" + l);
			k = l + getFirstVisiblePosition();
			break;
		}
		return k;
	}

	/**
	 * previousPosition moves forward only when a move listener is set, so each report covers the
	 * step from the last reported position.
	 */
	private void notifyPositionChanged() {
		int childnum = toPosition;
		Log.d("ListViewInterceptor", "firstVisiblePositon="
				+ getFirstVisiblePosition() + " childnum=" + childnum
				+ " previousNum" + previousPosition);
		if (moveListener != null) {
			moveListener.onItemDrag(previousPosition, childnum);
			previousPosition = childnum;
		}
		getAdapter();
	}

	/**
	 * The bounds start tighter around the touch point; once the finger reaches the top or bottom
	 * third line, that bound becomes the line. For example, with height 900, a touch at 100 and
	 * slop 16, the up bound starts at 84 and becomes 300 once y reaches 300 or more.
	 */
	private void updateScrollBounds(int y) {
		if (y >= viewHeight / 3) {
			scrollUpBound = viewHeight / 3;
		}
		if (y <= viewHeight * 2 / 3) {
			scrollDownBound = viewHeight * 2 / 3;
		}
	}

	public void setDragListener(OnItemDragEndListener listener) {
		dragListener = listener;
	}

	public void setMoveListener(OnItemDragListener listener) {
		moveListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (this.dragListener != null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				int x = (int) event.getX();
				int y = (int) event.getY();
				int position = pointToPosition(x, y);
				// A touch that misses every row falls through to the normal ListView handling.
				if (position != AdapterView.INVALID_POSITION) {
					dragItem = ((ViewGroup) getChildAt(position
							- getFirstVisiblePosition()));
					touchOffsetY = (y - dragItem.getTop());
					rawOffset = (((int) event.getRawY()) - y);
					View dragTag = dragItem.findViewById(R.id.dragId);
					if (dragTag.getVisibility() == View.VISIBLE) {
					} else {
						break;
					}
					Rect hitRect = this.hitRect;
					hitRect.left = dragTag.getLeft();
					hitRect.right = dragTag.getRight();
					hitRect.top = dragTag.getTop();
					hitRect.bottom = dragTag.getBottom();

					// Only x is compared with the handle's bounds, and those bounds are taken
					// relative to the handle's parent.
					if ((hitRect.left < x) && (x < hitRect.right)) {
						dragItem.setDrawingCacheEnabled(true);
						createDragView(Bitmap.createBitmap(dragItem
								.getDrawingCache()), y);
						this.fromPosition = position;
						this.toPosition = position;
						this.previousPosition = position;
						viewHeight = getHeight();
						int touchY = y;
						int mTouchSlop = touchSlop;
						// Starting the bounds at least one touch slop from the touch keeps a drag
						// that begins near an edge from scrolling at once.
						scrollUpBound = Math.min(touchY - mTouchSlop,
								viewHeight / 3);
						scrollDownBound = Math.max(touchY + mTouchSlop,
								(viewHeight * 2) / 3);
						// The drag is now set up, so this returns false without passing the event
						// to the superclass.
						return false;
					} else {
						// A touch outside the handle leaves dragImage null, so onTouchEvent falls
						// back to normal list handling.
						dragImage = null;
					}
				}
			default:
				break;
			}
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handleValue = true;
		// Drag handling runs only while a floating image exists; all other events go to ListView.
		if ((this.dragListener != null) && (this.dragImage != null)) {
			switch (event.getAction()) {
			// 如果屏幕触摸动作是按下或移动
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				int x = (int) event.getX();
				int y = (int) event.getY();
				updateDragView(x, y);
				int position = getPositionAt(y);
				if (position >= 0) {
					if (position != toPosition) {
						toPosition = position;
						notifyPositionChanged();
					}
					updateScrollBounds(y);
					int scrollSpeed = 0;
					// Scrolling is 16 px per event in the outer half of the zone and 4 px
					// otherwise. With height 900 and down bound 600, y 800 (above 750) gives 16
					// and y 700 gives 4; with up bound 300, y 100 (below 150) gives -16.
					if (y > scrollDownBound) {
						if (y > (viewHeight + scrollDownBound) / 2) {
							scrollSpeed = 16;
						} else {
							scrollSpeed = 4;
						}
					} else if (y < scrollUpBound) {
						if (y < scrollUpBound / 2) {
							scrollSpeed = -16;
						} else {
							scrollSpeed = -4;
						}
					}
					if (scrollSpeed != 0) {
						// Scrolls by re-placing the row at mid-height with its top moved by the
						// speed; if mid-height falls on a divider, a point a little lower is
						// tried.
						int i = pointToPosition(0, viewHeight / 2);
						if (i == AdapterView.INVALID_POSITION) {
							i = pointToPosition(0, viewHeight / 2
									+ getDividerHeight() + 64);
						}
						View childAt = getChildAt(i - getFirstVisiblePosition());
						if (childAt != null) {
							setSelectionFromTop(i,
									childAt.getTop() - scrollSpeed);
						}
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				Rect hitRect = this.hitRect;
				dragImage.getDrawingRect(hitRect);
				// The window is removed before reporting, and the end is reported only if
				// toPosition is a valid index below getCount().
				removeDragView();
				if ((this.dragListener != null) && (toPosition >= 0)
						&& (toPosition < getCount())) {
					dragListener.onItemDragEnd(fromPosition, toPosition);
				}
				break;
			}
			// Every event is consumed while a drag is active.
			handleValue = true;
		} else {
			handleValue = super.onTouchEvent(event);
		}
		return handleValue;
	}
}
