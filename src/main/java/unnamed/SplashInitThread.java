/*
 * As a thread, it runs the splash start-up. It resets readiness and connects to the stored site
 * list. On success it starts the registration check, version check, local data loading and
 * services, then schedules the splash timeout; on failure it shows the connect-failed dialog.
 */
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
		WinnerApplication.getInstance().resetReady();

		// 连接服务器
		SplashActivity.setStatusText(activity, "连接服务器");
		activity.handler.postDelayed(activity.retryTask, 100);

		// A missing site_current is filled with the best site list and saved, so later starts
		// connect to that same list.
		String funcId = SplashActivity.getApp(activity).getPreferences().getValue("site_current");// 获取当前的网络地址
		if (funcId == null) { // 未设置时初始化默认的网络地址
			funcId = ParamCacheManager.getInstance().getBestSiteList();
			WinnerApplication.getInstance().getPreferences()
					.saveValue("site_current", funcId);
		}

		// Any network_type other than "tcp" selects mode 0.
		boolean isTCP = SplashActivity.getApp(activity).getPreferences()
				.getValue("network_type").equals("tcp");
		if (NetworkGateway.connect(funcId, isTCP ? 1 : 0) == false) {
			// 连接服务器失败
			SplashActivity.setStatusText(activity, "连接服务器失败!");
			activity.showConnectFailedDialog();
		} else {
			SplashActivity.setStatusText(activity, "启动中...");
			activity.handler.postDelayed(activity.retryTask, 100);

			activity.verifyRegistration();

			SplashActivity.getApp(activity).getConfigService().checkVersion(activity.handler);

			SplashActivity.loadLocalData(activity);
			SplashActivity.startServices(activity);

			// The configured timeout is multiplied by 1000, so a value of 10 gives a 10000 ms
			// delay.
			activity.handler.postDelayed(SplashActivity.getTimeoutRunnable(activity),
					SplashActivity.getApp(activity).getConfigService().getTimeout("splash_out_time") * 1000);
		}
	}

}
