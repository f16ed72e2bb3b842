package unnamed;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

/**
 * 初始化并连接服务器
 */
public class SplashInitThread extends Thread {

	final SplashActivity activity;

	public SplashInitThread(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs off the UI thread, so readiness is reset before reconnecting.
		WinnerApplication.getInstance().resetReady();

		// 连接服务器
		SplashActivity.setStatusText(activity, "连接服务器");
		activity.splashHandler.postDelayed(activity.progressRunnable, 100);

		String funcId = SplashActivity.getWinnerApp(activity).getPreferences().getString("site_current");// 获取当前的网络地址
		// On first run the best site list is chosen and saved as the current site.
		if (funcId == null) { // 未设置时初始化默认的网络地址
			funcId = SiteSelector.getInstance().getBestSiteList();
			WinnerApplication.getInstance().getPreferences()
					.putString("site_current", funcId);
		}

		// Any network type other than "tcp" connects in mode 0.
		boolean isTCP = SplashActivity.getWinnerApp(activity).getPreferences()
				.getString("network_type").equals("tcp");
		if (NetworkGateway.connect(funcId, isTCP ? 1 : 0) == false) {
			// 连接服务器失败
			SplashActivity.setStatusText(activity, "连接服务器失败!");
			// Failure stops here; no config, data or services are started.
			activity.onConnectFailed();
		} else {
			SplashActivity.setStatusText(activity, "启动中...");
			activity.splashHandler.postDelayed(activity.progressRunnable, 100);

			// Enters main before config and local data load; the enter task is posted later.
			activity.enterMain();

			SplashActivity.getWinnerApp(activity).getConfigService().requestConfig(activity.splashHandler);

			SplashActivity.loadLocalData(activity);
			SplashActivity.startServices(activity);

			// The delay is configured in seconds, for example 3 gives 3000 ms.
			activity.splashHandler.postDelayed(SplashActivity.getEnterTask(activity),
					SplashActivity.getWinnerApp(activity).getConfigService().getConfigInt("splash_out_time") * 1000);
		}
	}

}
