package unnamed;

import android.view.View;

/**
 * A click on the home news card's more entry opens the news (info) page.
 */
public class NewsClickListener implements View.OnClickListener {
    final HomeNewsModule module;

    public NewsClickListener(HomeNewsModule module) {
        this.module = module;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openPage(module.activity, "1-18");
    }
}
