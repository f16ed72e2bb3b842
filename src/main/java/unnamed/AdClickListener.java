package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;

/**
 * A tap on the home ad opens the "advertisement" setting's address, "type,url,title": type 1 in
 * the system browser, 2 in the plain web page ("1-90"), 3 in the hybrid page ("1-26").
 */
public class AdClickListener implements View.OnClickListener {
	final AdPicView view;

	public AdClickListener(AdPicView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		String ad = WinnerApplication.getInstance().getConfigService().getValue("advertisement");
		if (LicenseUtil.isEmpty(ad) || ad.split(",").length < 2) {
			return;
		}
		String[] parts = ad.split(",");
		Intent intent = new Intent();
		if (parts[0].equals("1")) {
			v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1])));
		} else if (parts[0].equals("2")) {
			intent.putExtra("key_url", parts[1]);
			if (parts.length > 2) {
				intent.putExtra("activity_title_key", parts[2]);
			}
			ActivityLauncher.openPageWithIntent(v.getContext(), "1-90", intent);
		} else if (parts[0].equals("3")) {
			intent.putExtra("web_url", parts[1]);
			ActivityLauncher.openPageWithIntent(v.getContext(), "1-26", intent);
		}
	}
}
