package unnamed;

import android.view.View;

import com.wellebex.winner.application.widget.AEStyle;

/**
 * A click on the AE style card opens its page ("1-24").
 */
public class AEStyleClickListener implements View.OnClickListener {
    final AEStyle style;

    public AEStyleClickListener(AEStyle style) {
        this.style = style;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openPage(style.getContext(), "1-24");
    }
}
