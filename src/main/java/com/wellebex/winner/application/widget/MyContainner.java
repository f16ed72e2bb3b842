package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellebex.stockwinner.hxzq.R;

import unnamed.DataListener;

/**
 * The row list of an HListView. A sideways drag scrolls the data columns of every row (the strip
 * with id ANR_SCROLL_VIEW) together with the title's data columns, while the first column stays;
 * an upward swipe at the last row or a downward swipe at the first row turns the page through the
 * DataListener.
 */
class MyContainner extends ListView {
    private View titleView;
    private DataListener dataListener;
    private int sideMargin;
    private int columnScroll;
    private float downX;
    private float downY;
    private float lastX;
    private boolean sideways;
    private final int touchSlop;

    MyContainner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setId(View.NO_ID);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    void setSideMargin(int sideMargin) {
        this.sideMargin = sideMargin;
    }

    void setContentPadding(int top, int bottom, int left, int right) {
        setPadding(left, top, right, bottom);
    }

    void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    private View getTitleColumns() {
        return titleView instanceof ViewGroup ? ((ViewGroup) titleView).getChildAt(1) : null;
    }

    private void scrollColumns(int dx) {
        View columns = getTitleColumns();
        if (columns == null) {
            return;
        }
        // The data columns may move until their right end meets the right edge of the list.
        int max = Math.max(0, columns.getWidth() - (getWidth() - sideMargin - columns.getLeft() - getPaddingRight()));
        columnScroll = Math.max(0, Math.min(max, columnScroll + dx));
        columns.scrollTo(columnScroll, 0);
        applyColumnScroll();
    }

    private void applyColumnScroll() {
        for (int i = 0; i < getChildCount(); i++) {
            View strip = getChildAt(i).findViewById(R.id.ANR_SCROLL_VIEW);
            if (strip != null) {
                strip.scrollTo(columnScroll, 0);
            }
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Rows that come into view keep the columns where the user left them.
        applyColumnScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downY = ev.getY();
            sideways = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = lastX = ev.getX();
            downY = ev.getY();
            sideways = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = ev.getX() - downX;
            if (!sideways && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                sideways = true;
                // The row under the finger is not clicked once the drag goes sideways.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            if (sideways) {
                scrollColumns((int) (lastX - ev.getX()));
                lastX = ev.getX();
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
            if (sideways) {
                return true;
            }
            float dy = ev.getY() - downY;
            if (dataListener != null && Math.abs(dy) > touchSlop * 4 && getCount() > 0) {
                if (dy < 0 && getLastVisiblePosition() == getCount() - 1) {
                    dataListener.onNext();
                } else if (dy > 0 && getFirstVisiblePosition() == 0) {
                    dataListener.onPrevious();
                }
            }
            break;
        }
        return super.onTouchEvent(ev);
    }
}
