/*
 * Runnable that sets the main_down_layout view of the plugin's hybrid activity back to VISIBLE,
 * undoing MainDownLayoutHider.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hybrid.WinnerFramePlugin;

public class MainDownLayoutShower implements Runnable {

    final WinnerFramePlugin plugin;

    public MainDownLayoutShower(WinnerFramePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        View downView = plugin.hybrid.getActivity().findViewById(R.id.main_down_layout);
        downView.setVisibility(View.VISIBLE);
    }
}
