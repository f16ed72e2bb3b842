package unnamed;

import android.view.View;

/**
 * Receives the clicks on the menu buttons of a MenuButtonAdapter; clickedView is the button, or
 * null when the click comes without one.
 */
public interface ActionListener {
    void onItemClick(MenuItem2 item, View clickedView);
}
