package unnamed;

import com.wellebex.winner.application.widget.AEStyle;

/**
 * One entry of the AE style list: title, description and icon resources and the page it opens.
 */
public class AEStyleItem {
    final AEStyle style;
    public int titleRes;
    public int descriptionRes;
    public int iconRes;
    public String url;

    public AEStyleItem(AEStyle style) {
        this.style = style;
    }
}
