/*
 * Runnable that shows the winner_marquee_layout view of the plugin's hybrid activity again; it
 * does nothing when the layout has no such view.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hybrid.WinnerFramePlugin;

public class MarqueeLayoutShower implements Runnable {

    final WinnerFramePlugin plugin;

    public MarqueeLayoutShower(WinnerFramePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        View titleView = plugin.hybrid.getActivity().findViewById(R.id.winner_marquee_layout);
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
        }
    }

}
