/*
 * Gives every home-page block a common life cycle: the home page calls inflate, onPrepare and
 * onResume, which forward to the subclass hooks inflateViews, resetLayout and onStart, while
 * onPause and onNetworkEvent are empty defaults a module overrides when it needs them. Each module
 * owns its own HomeContext, built on the activity, from which it chooses its style.
 */
package unnamed;

import android.os.Handler;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 首页上的一块（功能按钮、指数、广告、资讯、公告）。首页依次调用：
 * inflate（建立视图）、onPrepare（布置内容）、onResume/onPause（显示与离开），
 * 网络应答经首页的 handler 交给 onNetworkEvent。
 */
public abstract class HomeModule {
	public final AbstractActivity activity;
	protected final Handler handler;
	/** The page style (skin) each module picks from styleProvider when it builds its views. */
	protected HomeStyle style;
	protected final HomeContext styleProvider;

	public HomeModule(AbstractActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		// Each module gets a new HomeContext of its own, and style stays null until a subclass
		// assigns it.
		this.styleProvider = new HomeContext(activity);
	}

	public void inflate(ViewGroup parent) {
		inflateViews(parent);
	}

	public void onPrepare() {
		resetLayout();
	}

	public void onResume() {
		onStart();
	}

	public void onPause() {
	}

	public void onNetworkEvent(INetworkEvent event) {
	}

	public abstract void inflateViews(ViewGroup parent);

	public abstract void resetLayout();

	public void onStart() {
	}
}
