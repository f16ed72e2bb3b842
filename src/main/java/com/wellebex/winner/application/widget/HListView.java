/*
 * A table-like list: a horizontal title bar of column headers above a MyContainner list, which is
 * handed the title bar through setTitleView. setColumns fills the bar with one first-column
 * TextView and a nested dataContainer LinearLayout holding the remaining column titles. Every
 * column view shares one LayoutParams object whose width defaults to a quarter of the screen.
 * setColumnCount replaces that object, so it must be called before setColumns to take effect. Most
 * list operations are passed straight to the MyContainner.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;

import unnamed.ColumnTitleRunnable;
import unnamed.DataListener;
import unnamed.QuoteColors;
import unnamed.LicenseUtil;
import unnamed.StyleableAttrs;

public class HListView extends LinearLayout {
    private int textColor;
    private LinearLayout.LayoutParams columnParams;
    private int columnCount;
    private float defaultTextSize;
    private float textSize;
    private LinearLayout dataContainer;
    public LinearLayout titleBar;
    private int columnWidth;
    MyContainner listView;

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Styled attribute 0 gives the text size, 1 the text color (black by default) and 3 the
        // title bar background; attribute 2 is not read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.HLISTVIEW);
        this.defaultTextSize = LicenseUtil.getDimension(R.dimen.font_small_px);
        this.textSize = typedArray.getFloat(0, this.defaultTextSize);
        this.textColor = typedArray.getColor(1, context.getResources().getColor(android.R.color.black));
        Drawable drawable = typedArray.getDrawable(3);
        typedArray.recycle();
        // Example: a 1080 px wide screen gives 270 px columns.
        this.columnWidth = (getResources().getDisplayMetrics().widthPixels / 4);
        this.columnParams = new LinearLayout.LayoutParams(this.columnWidth, -1);
        this.listView = new MyContainner(context, attrs);
        this.titleBar = new LinearLayout(context);
        if (drawable != null)
            this.titleBar.setBackgroundDrawable(drawable);
        this.titleBar.setOrientation(HORIZONTAL);
        // The title bar wraps its content horizontally and has a fixed title height.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2,
                (int) getResources().getDimension(R.dimen.title_height));
        this.titleBar.setLayoutParams(titleParams);
        this.listView.setTitleView(this.titleBar);
        this.listView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        setOrientation(VERTICAL);
        addView(this.titleBar);
        addView(this.listView);
        // A parent assigns layout params after construction, so this is normally null here and the
        // side margin is not set.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        if (layoutParams != null)
            this.listView.setSideMargin(layoutParams.leftMargin + layoutParams.rightMargin);
    }

    public static LinearLayout getDataContainer(HListView view) {
        return view.dataContainer;
    }

    /**
     * Recurses into nested LinearLayouts and casts every other child to TextView, so the title bar
     * must contain only those two kinds of view.
     */
    private void applyTextColor(LinearLayout layout) {
        if (layout == null)
            return;
        for (int i = 0;; i++) {
            if (i >= layout.getChildCount())
                return;
            View child = layout.getChildAt(i);
            if ((child instanceof LinearLayout))
                applyTextColor((LinearLayout) child);
            else
                ((TextView) child).setTextColor(this.textColor);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    public void setContentPadding(int top, int bottom, int left, int right) {
        this.titleBar.setPadding(left, top, right, bottom);
        // Reduces the column width by a quarter of the horizontal padding, minus 1 px. Example:
        // width 270 with left + right = 40 gives 270 - 10 - 1 = 259. Because setColumns gives
        // every column this same params object, existing columns change too once they are laid out
        // again.
        this.columnParams.width = (-1 + (this.columnWidth - (left + right) / 4));
        this.listView.setContentPadding(top, bottom, left, right);
    }

    /**
     * Index 0 is the first title view and index n is child n - 1 of dataContainer; a negative
     * index or a null title is ignored. 0x8 is the paint underline flag. setColumns must have run
     * first.
     */
    public void setColumnTitle(int index, String title) {
        if ((index < 0) || (title == null)) {
        } else if (index == 0) {
            int j = 0x8 | ((TextView) this.titleBar.getChildAt(index)).getPaintFlags();
            ((TextView) this.titleBar.getChildAt(index)).setText(title);
            ((TextView) this.titleBar.getChildAt(index)).setPaintFlags(j);
        } else {
            int i = 0x8 | ((TextView) this.dataContainer.getChildAt(index - 1)).getPaintFlags();
            ((TextView) this.dataContainer.getChildAt(index - 1)).setText(title);
            ((TextView) this.dataContainer.getChildAt(index - 1)).setPaintFlags(i);
        }
    }

    public void setScrollListener(DataListener dataListener) {
        this.listView.setDataListener(dataListener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listView.setOnItemClickListener(listener);
    }

    public void setAdapter(ListAdapter adapter) {
        this.listView.setAdapter(adapter);
    }

    /**
     * titles[0] goes in the left-aligned first column (gravity 19 is center-vertical and left),
     * and the rest go right-aligned into a new dataContainer (gravity 21 is center-vertical and
     * right).
     */
    public void setColumns(String[] titles, int[] sortFlags,
            View.OnClickListener listener) {
        int i = 0;
        Context context = getContext();
        this.titleBar.removeAllViews();
        this.dataContainer = new LinearLayout(context);
        this.dataContainer.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
        TextView firstView = new TextView(context);
        firstView.setGravity(19);
        firstView.setEllipsize(TextUtils.TruncateAt.END);
        firstView.setSingleLine();
        firstView.setLayoutParams(this.columnParams);
        firstView.setTextColor(this.textColor);
        firstView.setTextSize(this.textSize);
        firstView.setText(titles[0]);
        this.titleBar.addView(firstView);
        // i serves as a flag: column titles become clickable only when a listener is given.
        if (listener != null)
            i = 1;
        for (int j = 1; j < titles.length; j++) {
            TextView columnView = new TextView(context);
            columnView.setEllipsize(TextUtils.TruncateAt.END);
            columnView.setSingleLine();
            columnView.setLayoutParams(this.columnParams);
            columnView.setGravity(21);
            columnView.setText(titles[j]);
            columnView.setTextColor(this.textColor);
            columnView.setTextSize(this.textSize);
            if (i != 0) {
                // sortFlags is read with the same index as titles, so it must be at least as long.
                // The tag stores the column index for the click listener. Flags other than -1 add
                // an underline, and every tagged column gets the sortable title color.
                if (sortFlags != null) {
                    columnView.setTag(Integer.valueOf(j));
                    if (sortFlags[j] != -1) {
                        columnView.getPaint().setFlags(0x8 | columnView.getPaintFlags());
                        columnView.getPaint().setAntiAlias(true);
                    }
                    columnView.setTextColor(QuoteColors.getColor(R.color.quote_title_sortable_color));
                }
                columnView.setOnClickListener(listener);
            }
            this.dataContainer.addView(columnView);
        }
        this.titleBar.addView(this.dataContainer);
    }

    public void setTextColor2(int color) {
        this.textColor = color;
        applyTextColor(this.titleBar);
    }

    /**
     * Applies the title at once on the main thread; from any other thread it posts the same work
     * to this view's queue.
     */
    public void setColumnTitleSafe(int index, String title) {
        ColumnTitleRunnable columnTitleRunnable = new ColumnTitleRunnable(this, index, title);
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId())
            columnTitleRunnable.run();
        else
            post(columnTitleRunnable);
    }

    public void setFilterEnabled(boolean enabled) {
        this.listView.setTextFilterEnabled(enabled);
    }

    public View getColumnView(int index) {
        // Child 1 of the title bar is dataContainer, so index is 1-based, the same as in
        // setColumnTitle; index 0 asks for child -1, which ViewGroup returns as null.
        return ((ViewGroup) this.titleBar.getChildAt(1)).getChildAt(index - 1);
    }

    @Override
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener listener) {
        this.listView.setOnCreateContextMenuListener(listener);
    }

    public void setTitleBackground(int resId) {
        this.titleBar.setBackgroundResource(resId);
    }

    public void selectColumn(int position) {
        this.listView.setSelection(position);
    }

    /**
     * Only counts 1 to 3 change the width; 0 or more than 3 keep the current width. Example: count
     * 2 on a 1080 px screen gives 540 px. Views created earlier keep the old params object.
     */
    public void setColumnCount(int count) {
        this.columnCount = count;
        if (count != 0 && count <= 3) {
            this.columnWidth = (getResources().getDisplayMetrics().widthPixels / count);
            this.columnParams = new LinearLayout.LayoutParams(this.columnWidth, -1);
        }
    }
}
