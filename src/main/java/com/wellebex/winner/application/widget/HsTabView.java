/*
 * A vertical layout with a horizontal tab bar on top and a content FrameLayout that fills the rest
 * of the space. Each added tab is a TextView inflated from a layout, with a separator image
 * between tabs, so tab i sits at child 2i of the bar. Every tab gets a TabClickListener holding
 * its child position, and while nothing is selected each new tab triggers a click on the first
 * tab. Listener classes change the selection and the visible content through the static accessors,
 * and setSelectedView hides the previous content view when it shows a new one.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;

import unnamed.ActionItemListener;
import unnamed.LicenseUtil;
import unnamed.StyleableAttrs;
import unnamed.TabClickListener;

public class HsTabView extends LinearLayout {

    private FrameLayout contentFrame;

    private Drawable separatorDrawable = null;

    private LinearLayout tabBar;

    private int tabBackgroundRes;

    private Drawable normalBackground = null;

    private int tabHeight = 0;

    private int textColor;

    private Context context;

    private float textSize = 0;

    private View selectedView = null;

    /**
     * Holds a child index in the tab bar, separators included, not a tab number; -1 means no tab
     * is selected.
     */
    private int selectedIndex = -1; // 正在选择的View.

    private ActionItemListener selectListener;

    private LinearLayout.LayoutParams tabParams;

    public HsTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Styled attribute 0 gives the tab height, 1 the bar background, 2 the separator and 4 the
        // selected text color; attribute 3 is not read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.HSTABVIEW);
        normalBackground = typedArray.getDrawable(1);
        separatorDrawable = typedArray.getDrawable(2);
        textColor = typedArray.getColor(4, getResources().getColor(R.color.home_text_color));
        tabHeight = typedArray.getDimensionPixelOffset(0, (int) getResources().getDimension(R.dimen.hs_tabview_height));
        typedArray.recycle();

        initViews(context);
    }

    /**
     * 初始化副View
     * 
     * @param context
     */
    private void initViews(Context context) {
        this.context = context;

        setOrientation(VERTICAL);

        tabBackgroundRes = R.drawable.tabview_selector;
        // After this the separator is never null, so getTabAt always uses the doubled index.
        if (null == separatorDrawable) {
            separatorDrawable = this.context.getResources().getDrawable(R.drawable.line_fg);
        }
        if (null == normalBackground) {
            normalBackground = this.context.getResources().getDrawable(R.drawable.noselect_tab);
        }

        tabParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, tabHeight);
        tabParams.setMargins(0, 0, 0, 0);

        tabBar = new LinearLayout(context);
        tabBar.setLayoutParams(tabParams);
        tabBar.setBackgroundDrawable(normalBackground);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setPadding(0, 0, 0, 0);

        addView(tabBar);

        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        containerParams.setMargins(0, 0, 0, 0);
        containerParams.weight = 1;

        contentFrame = new FrameLayout(context);
        contentFrame.setLayoutParams(containerParams);
        addView(contentFrame);

        selectedIndex = -1;
    }

    /**
     * 绑定选择View.
     * 
     * @param view
     *            the new selected view
     */
    private void setSelectedView(View view) {
        // A null view is ignored. The previous view is hidden only when it differs from the new
        // one, so selecting the same view again keeps it visible.
        if (view != null) {
            if (selectedView != null && !selectedView.equals(view)) {
                selectedView.setVisibility(View.GONE);

            }
            selectedView = view;
            selectedView.setVisibility(View.VISIBLE);
        }
    }

    // Accessors used by the listener classes
    public static FrameLayout getContentFrame(HsTabView view) {
        return view.contentFrame;
    }

    public static void applySelection(HsTabView view, int index) {
        view.selectTab(index);
    }

    public static void showView(HsTabView view, View target) {
        view.setSelectedView(target);
    }

    public static View getSelectedView(HsTabView view) {
        return view.selectedView;
    }

    public static int getSelectedIndex(HsTabView view) {
        return view.selectedIndex;
    }

    public static ActionItemListener getSelectListener(HsTabView view) {
        return view.selectListener;
    }

    /**
     * 添加一个标签页
     * 
     * @param titleStr
     *            标题
     * @param tag
     *            tag
     * @param titleID
     *            标题的资源ID, 没有时为-1
     */
    private void addTabInternal(String titleStr, int tag, int titleID) {

        // 须添加插入条
        if (tabBar.getChildCount() > 0) {
            // Added before every tab except the first, with a width equal to the drawable's own
            // width.
            LinearLayout.LayoutParams vlineParams = new LinearLayout.LayoutParams(separatorDrawable
                    .getIntrinsicWidth(), LayoutParams.FILL_PARENT);
            vlineParams.setMargins(0, 0, 0, 0);

            ImageView vline = new ImageView(getContext());
            vline.setLayoutParams(vlineParams);
            vline.setBackgroundDrawable(separatorDrawable);
            tabBar.addView(vline);
        }

        // This local tabParams hides the field; weight 1 makes all tabs share the bar width
        // equally.
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        tabParams.setMargins(0, 0, 0, 0);
        tabParams.gravity = Gravity.BOTTOM;
        tabParams.weight = 1;
        TextView view = (TextView) View.inflate(getContext(), R.layout.item_tabview_element, null);
        view.setLayoutParams(tabParams);
        if (0 < textSize) {
            view.setTextSize(textSize);
        }
        view.setText(titleStr);

        view.setBackgroundResource(tabBackgroundRes);
        tabBar.addView(view);

        // The position passed is the child index of the new tab. Example: with two tabs and one
        // separator already present, the third tab's separator and label make 5 children, so its
        // position is 4.
        OnClickListener temp = new TabClickListener(this, tabBar.getChildCount() - 1, tag, titleStr, titleID, null);
        view.setOnClickListener(temp);
        // Stays true until a selection is recorded through applySelection.
        if (-1 == selectedIndex) {
            clickTab(0);
        }
    }

    public void reset() {
        // 空实现
    }

    /**
     * 设置我的TAB标签页的高度.
     * 
     * @param height
     *            the new tab height
     */
    public void setTabHeight(int height) {
        // The layout gets the height converted from dp to px, while the field keeps the raw dp
        // value; the constructor stores pixels in that field.
        tabBar.getLayoutParams().height = LicenseUtil.dpToPx(context, height);
        this.tabHeight = height;
        requestLayout();
        invalidate();
    }

    public void addTabByResId(int resId, int tag) {
        String titleStr = context.getResources().getString(resId);
        if (LicenseUtil.isEmpty(titleStr)) {
            // A title resource that resolves to empty text is rejected with an exception.
            throw new RuntimeException("title 不存在 " + resId);
        } else {
            addTabInternal(titleStr, tag, resId);
        }
    }

    public void setSelectListener(ActionItemListener selectListener) {
        this.selectListener = selectListener;
    }

    public void addTab(String titleStr, int tag) {
        addTabInternal(titleStr, tag, -1);
    }

    /**
     * Tab i is at child 2i because each tab after the first is preceded by a separator.
     */
    public View getTabAt(int i) {
        return separatorDrawable != null ? tabBar.getChildAt(i * 2) : tabBar.getChildAt(i);
    }

    public void clickTab(int index) {
        // The bound is checked against the number of tabs, derived from the child count, which
        // includes separators.
        if (index >= 0 && index < (tabBar.getChildCount() + 1) / 2) {
            // Performing a click runs the tab's TabClickListener, just as a user tap would.
            getTabAt(index).performClick();
        }
    }

    private View getTabViewAt(int index) {
        return tabBar.getChildAt(index);
    }

    /**
     * newIndex is a child index and must point at a tab, not a separator, because of the TextView
     * casts. The previous tab is deselected and turned white (-1 as a color int), and the new one
     * gets textColor.
     */
    private void selectTab(int newIndex) {
        if (newIndex >= 0 && newIndex < tabBar.getChildCount()) {
            if (selectedIndex >= 0 && selectedIndex < tabBar.getChildCount() && newIndex != selectedIndex) {
                getTabViewAt(selectedIndex).setSelected(false);
                ((TextView) getTabViewAt(selectedIndex)).setTextColor(-1);
            }
            selectedIndex = newIndex;
            getTabViewAt(selectedIndex).setSelected(true);
            ((TextView) getTabViewAt(selectedIndex)).setTextColor(textColor);
        }
    }
}
