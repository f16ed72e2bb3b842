/*
 * Builds each home card in two steps through HomeModule's hooks: the inflate step runs createView
 * and then initData, so initData always works on views createView has just built, and the prepare
 * step runs loadData to start fetching.
 */
package unnamed;

import android.os.Handler;
import android.view.ViewGroup;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 首页的卡片块：先 createView 建立视图，再 initData 按配置填它；布置时 loadData 开始取数据
 */
public abstract class HomeCardBase extends HomeModule {
	public final AbstractActivity context;
	protected final Handler mainHandler;

	public HomeCardBase(AbstractActivity context, Handler mainHandler) {
		super(context, mainHandler);
		this.context = context;
		this.mainHandler = mainHandler;
	}

	@Override
	public void inflateViews(ViewGroup parent) {
		createView(parent);
		initData();
	}

	@Override
	public void resetLayout() {
		loadData();
	}

	public void initData() {
	}

	public void loadData() {
	}

	/**
	 * Subclasses must build their views into parent here; initData and loadData do nothing unless
	 * they are overridden.
	 */
	public abstract void createView(ViewGroup parent);
}
