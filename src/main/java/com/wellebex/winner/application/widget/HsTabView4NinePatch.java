/*
 * A horizontal segmented control built from Buttons of equal weight. addTab collects buttons in a
 * list without attaching them. layoutButtons then adds them as children, with optional separator
 * images between them, gives them first, middle and last backgrounds, and schedules the selection
 * of tab 0. Each button's click goes to TabButtonClickListener with its list position, and
 * selection runs through SelectButtonRunnable posted to this view's queue. Listener classes read
 * colors, backgrounds, icon settings and the selection through the static accessors.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.hxzq.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SelectButtonRunnable;
import unnamed.TabButtonClickListener;
import unnamed.TabListener;

public class HsTabView4NinePatch extends LinearLayout {

    private int separatorRes = -1;

    /**
     * init sets it to -1, meaning no tab is selected.
     */
    private int selectedIndex;

    /**
     * This raw list holds only Buttons, and every read casts back to Button.
     */
    @SuppressWarnings("rawtypes")
    private List buttons = new ArrayList();

    private boolean enabledFlag;

    private int iconRes;

    private int iconWidth;

    private int iconExtra;

    private int firstBackground;

    private int middleBackground;

    private int lastBackground;

    private TabListener listener;

    private int textColor;

    private int selectedTextColor;

    public HsTabView4NinePatch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // Accessors used by the listener classes
    public static int getSelectedIndex(HsTabView4NinePatch patch) {
        return patch.selectedIndex;
    }

    public static int setSelectedIndex(HsTabView4NinePatch patch, int index) {
        patch.selectedIndex = index;
        return index;
    }

    public static boolean setEnabledFlag(HsTabView4NinePatch patch, boolean flag) {
        patch.enabledFlag = flag;
        return flag;
    }

    public static List getButtons(HsTabView4NinePatch patch) {
        return patch.buttons;
    }

    public static int getTextColor(HsTabView4NinePatch patch) {
        return patch.textColor;
    }

    public static int getFirstBackground(HsTabView4NinePatch patch) {
        return patch.firstBackground;
    }

    public static int getLastBackground(HsTabView4NinePatch patch) {
        return patch.lastBackground;
    }

    public static int getMiddleBackground(HsTabView4NinePatch patch) {
        return patch.middleBackground;
    }

    public static int getSelectedTextColor(HsTabView4NinePatch patch) {
        return patch.selectedTextColor;
    }

    public static int getIconRes(HsTabView4NinePatch patch) {
        return patch.iconRes;
    }

    public static int getIconExtra(HsTabView4NinePatch patch) {
        return patch.iconExtra;
    }

    public static int getIconWidth(HsTabView4NinePatch patch) {
        return patch.iconWidth;
    }

    public static TabListener getListener(HsTabView4NinePatch patch) {
        return patch.listener;
    }

    public static boolean getEnabledFlag(HsTabView4NinePatch patch) {
        return patch.enabledFlag;
    }

    /**
     * The tag records which background was used: 0 first, 1 last, 2 middle. Example: four buttons
     * get tags 0, 2, 2, 1. A single button gets the middle background, and an empty list is left
     * alone.
     */
    private void updateBackgrounds() {
        int count = this.buttons.size();
        if (count >= 3) {
            for (int i = 0; i < count; i++) {
                Button button = (Button) this.buttons.get(i);
                if (i == 0) {
                    button.setBackgroundResource(this.firstBackground);
                    button.setTag(Integer.valueOf(0));
                } else if (i == count - 1) {
                    button.setBackgroundResource(this.lastBackground);
                    button.setTag(Integer.valueOf(1));
                } else {
                    button.setBackgroundResource(this.middleBackground);
                    button.setTag(Integer.valueOf(2));
                }
            }
        } else if (count == 2) {
            Button button = (Button) this.buttons.get(0);
            button.setBackgroundResource(this.firstBackground);
            button.setTag(Integer.valueOf(0));
            button = (Button) this.buttons.get(1);
            button.setBackgroundResource(this.lastBackground);
            button.setTag(Integer.valueOf(1));
        } else if (count == 1) {
            Button button = (Button) this.buttons.get(0);
            button.setBackgroundResource(this.middleBackground);
            button.setTag(Integer.valueOf(2));
        }
    }

    /**
     * Call it once, after every addTab and setSeparatorRes call, because it attaches the collected
     * buttons as children.
     */
    public void layoutButtons() {
        for (int i = 0; i < this.buttons.size(); i++) {
            addView((View) this.buttons.get(i));
            // Separators go only between buttons and are skipped entirely when no separator
            // resource is set.
            if ((this.separatorRes == -1) || (i == -1 + this.buttons.size()))
                continue;
            ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundResource(this.separatorRes);
            // Appends a 2 px wide, full-height separator after the button just added.
            addView(imageView, 2, -1);
        }
        updateBackgrounds();
        selectTab(0);
    }

    /**
     * Only indices below the button count act. The selection runs on a later pass of the message
     * queue, so it is not yet applied when this method returns.
     */
    public void selectTab(int index) {
        if (index < this.buttons.size()) {
            Button button = (Button) this.buttons.get(index);
            post(new SelectButtonRunnable(this, button));
        }
    }

    /**
     * Reapplies the new backgrounds to the buttons collected so far.
     */
    public void setBackgrounds(int first, int middle, int last) {
        this.firstBackground = first;
        this.middleBackground = middle;
        this.lastBackground = last;
        updateBackgrounds();
    }

    /**
     * Every call overwrites both view-wide text colors with the latest value, so
     * setSelectedTextColor must come after the last addTab. Size unit 2 is scaled pixels (sp).
     */
    public void addTab(String title, float textSize, int textColor) {
        Button button = new Button(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.weight = 1.0f;
        button.setText(title);
        button.setTextSize(2, textSize);
        this.textColor = textColor;
        this.selectedTextColor = textColor;
        button.setTextColor(textColor);
        this.buttons.add(button);
        button.setLayoutParams(params);
        // The click listener receives the button's position in the list, which is counted from 0.
        button.setOnClickListener(new TabButtonClickListener(this, -1 + this.buttons.size()));
    }

    private void init() {
        this.selectedIndex = -1;
        this.textColor = getResources().getColor(R.color.home_text_color);
        this.selectedTextColor = this.textColor;
        setOrientation(HORIZONTAL);
    }

    /**
     * buttons is set when it is declared, so this null branch does not trigger in the code here.
     */
    public int getCount() {
        if (this.buttons == null) {
            return 0;
        }
        return this.buttons.size();
    }

    public void setSeparatorRes(int resId) {
        this.separatorRes = resId;
    }

    public void setIconRes(int iconRes, int iconWidth, int iconExtra) {
        this.iconRes = iconRes;
        this.iconWidth = iconWidth;
        this.iconExtra = iconExtra;
    }

    public void setListener(TabListener listener) {
        this.listener = listener;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

}
