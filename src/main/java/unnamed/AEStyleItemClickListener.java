/*
 * Handles a tap on an AEStyleItem row by opening page "1-24" with the item's url as the "web_url"
 * extra, or by showing a toast when the item has no url.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.widget.AEStyle;

public class AEStyleItemClickListener implements AdapterView.OnItemClickListener {
    final AEStyle style;

    public AEStyleItemClickListener(AEStyle style) {
        this.style = style;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AEStyleItem itemClick = (AEStyleItem) parent.getItemAtPosition(position);
        String url = itemClick.url;
        // A null, empty or whitespace-only url counts as missing, so no page is opened.
        if (url == null || url.trim().length() == 0) {
            LicenseUtil.showToast(style.getContext(), "\u6682\u672a\u5f00\u901a");
        } else {
            Intent intent = new Intent();
            intent.putExtra("web_url", itemClick.url);
            // Both branches open the same page; only the cai_jing_wei_bo item is sent without a
            // "title" extra, and every other item passes its title string resolved from titleRes.
            if (itemClick.titleRes == R.string.cai_jing_wei_bo) {
                ActivityLauncher.openPageWithIntent(style.getContext(), "1-24", intent);
            } else {
                intent.putExtra("title", style.getResources().getString(itemClick.titleRes));
                ActivityLauncher.openPageWithIntent(style.getContext(), "1-24", intent);
            }
        }
    }
}
