/*
 * Runnable that writes the given title into the hybrid activity's title_text view, skipping the
 * write when the layout has no such view; as with any Android view update, it must run on the UI
 * thread.
 */
package unnamed;

import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hybrid.WinnerFramePlugin;

public class TitleTextUpdater implements Runnable {

    final WinnerFramePlugin plugin;
    /**
     * The title is fixed when the runnable is built, so each title change needs a new instance.
     */
    final String title;

    public TitleTextUpdater(WinnerFramePlugin plugin, String title) {
        this.plugin = plugin;
        this.title = title;
    }

    @Override
    public void run() {
        TextView textview = (TextView) plugin.hybrid.getActivity().findViewById(R.id.title_text);
        if (textview != null) {
            textview.setText(title);
        }
    }

}
