package unnamed;

import android.view.View;

import com.wellebex.winner.application.widget.HsTabView4NinePatch;

/**
 * A tab button is clicked: that tab is selected, unless it already is.
 */
public class TabButtonClickListener implements View.OnClickListener {
    final HsTabView4NinePatch patch;
    final int index;

    public TabButtonClickListener(HsTabView4NinePatch patch, int index) {
        this.patch = patch;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index != HsTabView4NinePatch.getSelectedIndex(patch)) {
            patch.selectTab(index);
        }
    }
}
