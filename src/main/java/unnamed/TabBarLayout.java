/*
 * Lays out a horizontal row of equally wide tab buttons separated by thin line images, and tracks
 * which tab is highlighted. Each button's tag holds its index, which picks a left, centre or right
 * background in both the normal and the highlighted state. selectTab highlights a tab at once,
 * while commitSelection applies pendingTab only if it differs from the current tab.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.hxzq.R;

import java.util.ArrayList;

public class TabBarLayout extends LinearLayout {
    ArrayList<Integer> tabIds = new ArrayList<>();
    private int tabCount;
    HListAdapter tabListener;
    View currentTab;
    View pendingTab;
    OnClickListener clickListener;

    public TabBarLayout(Context context) {
        super(context);
        setOrientation(0);
        // Full width, with the height of the title dimension plus 10 pixels.
        setLayoutParams(new LayoutParams(-1, ((int) getResources().getDimension(R.dimen.title_height)) + 10));
        ((LayoutParams) getLayoutParams()).leftMargin = LicenseUtil.dpToPx(context, 4.0F);
        ((LayoutParams) getLayoutParams()).rightMargin = LicenseUtil.dpToPx(context, 4.0F);
        ((LayoutParams) getLayoutParams()).topMargin = (int) getResources().getDimension(R.dimen.title_marginTop);
        // Created before any tab is added, so setTabs can give every button this one listener.
        clickListener = new TabClickListener(this);
    }

    final void resetTab(View view) {
        int index = ((Integer) view.getTag()).intValue();

        if (view instanceof Button) {
            ((Button) view).setTextColor(QuoteColors.getColor(R.color.tab_normal_btn_color));
        }

        // With three tabs, index 0 gets the left background, 2 the right one and 1 the centre one;
        // a single tab counts as the left one because index 0 is checked first.
        if (index == 0) {
            view.setBackgroundResource(R.drawable.s_home_tab_l);
        } else if (index == tabCount - 1) {
            view.setBackgroundResource(R.drawable.s_home_tab_r);
        } else {
            view.setBackgroundResource(R.drawable.s_home_tab_c);
        }
    }

    public void commitSelection() {
        if (this.currentTab != this.pendingTab) {
            resetTab(this.currentTab);
            this.currentTab = this.pendingTab;
            highlightTab(this.currentTab);
        }
    }

    public void selectTab(int index) {
        resetTab(this.currentTab);
        // tabs alternate with separator images, so tab i is child 2*i
        this.currentTab = getChildAt(index * 2);
        highlightTab(this.currentTab);
    }

    protected void highlightTab(View view) {
        int viewTag = ((Integer) view.getTag()).intValue();
        if (view instanceof Button) {
            ((Button) view).setTextColor(QuoteColors.getColor(R.color.pressed_btn_color));
        }
        if (viewTag == 0) {
            view.setBackgroundResource(R.drawable.s_home_tab_l_highlighted);
        } else if (viewTag == this.tabCount - 1) {
            view.setBackgroundResource(R.drawable.s_home_tab_r_highlighted);
        } else {
            view.setBackgroundResource(R.drawable.s_home_tab_c_highlighted);
        }
    }

    public void setTabs(String[] tabTitles, HListAdapter tabListener) {
        this.tabListener = tabListener;
        // One params object with width 0 and weight 1 is shared by all buttons, so they split the
        // row equally.
        LayoutParams layoutParams = new LayoutParams(0, -1);
        layoutParams.weight = 1.0f;
        this.tabCount = tabTitles.length;
        int index = 0;
        for (String title : tabTitles) {
            Button btn = new Button(getContext());
            btn.setTextColor(getResources().getColor(R.color.tab_normal_btn_color));
            btn.setText(title);
            // The first button starts highlighted and becomes currentTab, so resetTab has a tab to
            // restore on the first selection.
            if (index == 0) {
                this.currentTab = btn;
                btn.setBackgroundResource(R.drawable.s_home_tab_l_highlighted);
                btn.setTextColor(QuoteColors.getColor(R.color.pressed_btn_color));
            } else if (index == tabTitles.length - 1) {
                btn.setBackgroundResource(R.drawable.s_home_tab_r);
            } else {
                btn.setBackgroundResource(R.drawable.s_home_tab_c);
            }

            btn.setTag(Integer.valueOf(index++));
            btn.setOnClickListener(this.clickListener);
            btn.setLayoutParams(layoutParams);
            addView(btn);
        }
    }

    public void setTabsWithIds(String[] tabTitles, HListAdapter tabListener, ArrayList<Integer> tabIds) {
        this.tabIds = tabIds;
        setTabs(tabTitles, tabListener);
    }

    @Override
    public void addView(View view) {
        // Every view after the first is preceded by a separator 2 pixels wide and full height. The
        // width-height overload used for it does not pass through this override, so it does not
        // recurse.
        if (getChildCount() != 0) {
            ImageView btnSpe = new ImageView(getContext());
            btnSpe.setBackgroundResource(R.drawable.home_tab_line);
            addView(btnSpe, 2, -1);
        }
        super.addView(view);
    }

}
