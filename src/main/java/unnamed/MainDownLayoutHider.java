/*
 * Runnable that sets the main_down_layout view of the plugin's hybrid activity to GONE, which
 * hides it and frees its layout space.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hybrid.WinnerFramePlugin;

public class MainDownLayoutHider implements Runnable {

    final WinnerFramePlugin plugin;

    public MainDownLayoutHider(WinnerFramePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        View downView = plugin.hybrid.getActivity().findViewById(R.id.main_down_layout);
        downView.setVisibility(View.GONE);
    }

}
