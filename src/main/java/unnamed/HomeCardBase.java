package unnamed;

import android.os.Handler;
import android.view.ViewGroup;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 首页的卡片块：建立视图前先 initData 读配置，再 createView；布置时 loadData 开始取数据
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
		initData();
		createView(parent);
	}

	@Override
	public void resetLayout() {
		loadData();
	}

	public void initData() {
	}

	public void loadData() {
	}

	public abstract void createView(ViewGroup parent);
}
