package unnamed;

import android.widget.Button;

import com.wellebex.winner.application.widget.HsTabView4NinePatch;

import java.util.List;

/**
 * Marks one tab button as selected: it gets the highlighted background for its place (first,
 * middle, last) and the selected text colour, the others their normal look; then the tab
 * listener is told.
 */
public class SelectButtonRunnable implements Runnable {
    final HsTabView4NinePatch patch;
    final Button button;

    public SelectButtonRunnable(HsTabView4NinePatch patch, Button button) {
        this.patch = patch;
        this.button = button;
    }

    @Override
    public void run() {
        List buttons = HsTabView4NinePatch.getButtons(patch);
        for (int i = 0; i < buttons.size(); i++) {
            Button b = (Button) buttons.get(i);
            // The tag tells the place: 0 first, 1 last, 2 middle (and a single tab).
            int place = b.getTag() == null ? 2 : ((Integer) b.getTag()).intValue();
            if (b == button) {
                b.setBackgroundResource(place == 0 ? HsTabView4NinePatch.getIconRes(patch)
                        : place == 1 ? HsTabView4NinePatch.getIconExtra(patch) : HsTabView4NinePatch.getIconWidth(patch));
                b.setTextColor(HsTabView4NinePatch.getSelectedTextColor(patch));
                HsTabView4NinePatch.setSelectedIndex(patch, i);
            } else {
                b.setBackgroundResource(place == 0 ? HsTabView4NinePatch.getFirstBackground(patch)
                        : place == 1 ? HsTabView4NinePatch.getLastBackground(patch) : HsTabView4NinePatch.getMiddleBackground(patch));
                b.setTextColor(HsTabView4NinePatch.getTextColor(patch));
            }
        }
        if (HsTabView4NinePatch.getListener(patch) != null) {
            HsTabView4NinePatch.getListener(patch).onTabSelected(HsTabView4NinePatch.getSelectedIndex(patch));
        }
    }
}
