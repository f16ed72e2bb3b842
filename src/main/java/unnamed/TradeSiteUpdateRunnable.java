package unnamed;

import com.wellebex.winner.application.hsactivity.setting.About;

/**
 * The trade site's name has come: the about page shows it.
 */
public class TradeSiteUpdateRunnable implements Runnable {
	final AboutCallback callback;

	public TradeSiteUpdateRunnable(AboutCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		About.getTradeSiteVersionView(callback.about).setText("当前交易站点信息：" + About.getTradeSiteInfo());
	}
}
