package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.base.items.IndexBarMarqueen;

/**
 * The index ticker strip at the top of a web page (the hybrid home): once bound to its page it
 * holds an IndexBarMarqueen and starts it.
 */
public class MarqueeView extends LinearLayout {
    private IndexBarMarqueen marquee;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindActivity(AbstractActivity activity) {
        if (marquee == null) {
            marquee = new IndexBarMarqueen(activity, null);
            addView(marquee, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        marquee.refresh();
    }
}
