package unnamed;

import com.wellebex.winner.application.hybrid.WinnerFramePlugin;

/**
 * The web page has handed its links to other pages: the page hosting it closes its progress
 * dialog, as ProgressDialogHider does.
 */
public class HtmlPageCallback extends ProgressDialogHider {

    public HtmlPageCallback(WinnerFramePlugin plugin) {
        super(plugin);
    }
}
