package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.wellebex.winner.application.hsactivity.help.HelpActivity;

/**
 * A service hotline button on the help page opens the dialer with its number (the button's tag).
 */
public class ServicePhoneClickListener implements View.OnClickListener {
	final HelpActivity activity;

	public ServicePhoneClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + v.getTag()));
		activity.startActivity(intent);
	}
}
