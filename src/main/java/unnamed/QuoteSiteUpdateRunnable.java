package unnamed;

import com.wellebex.winner.application.hsactivity.setting.About;

/**
 * The quote site's name has come: the about page shows it.
 */
public class QuoteSiteUpdateRunnable implements Runnable {
	final AboutCallback callback;

	public QuoteSiteUpdateRunnable(AboutCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		About.getQuoteSiteVersionView(callback.about).setText("当前行情站点信息：" + About.getQuoteSiteInfo());
	}
}
