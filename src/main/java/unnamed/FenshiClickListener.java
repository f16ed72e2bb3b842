/*
 * Routes clicks on the time-share view's two buttons, ids 0 and 1, to the block and DDE pages,
 * both opened for the stock currently shown in the trend view; other ids do nothing.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.trend.FenshiMainView;

/**
 * 分时页面按钮点击监听器
 */
public class FenshiClickListener implements View.OnClickListener {

	final FenshiMainView fenshiView;

	public FenshiClickListener(FenshiMainView fenshiView) {
		this.fenshiView = fenshiView;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case 0:
			ActivityNavigator.openBlock(fenshiView.getContext(), FenshiMainView.getTrendView(fenshiView).getStockInfo());
			break;
		case 1:
			ActivityNavigator.openDde(fenshiView.getContext(), FenshiMainView.getTrendView(fenshiView).getStockInfo());
			break;
		}
	}
}
