package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TwoTabTradeActivity;
import com.wellebex.winner.application.widget.HsTabView;

/**
 * 标签点击。三种标签栏共用：
 * TabBarLayout 的按钮（tag 为序号，交给 HListAdapter 决定是否切换），
 * HsTabView 的标签（显示 id 为 tag 的内容视图，并通知选择监听），
 * TwoTabTradeActivity 的 trade/query 及附加标签（tag 为名称或页面编号）。
 */
public class TabClickListener implements View.OnClickListener {

	private TabBarLayout tabBar;

	private HsTabView tabView;
	private int index;
	private int tag;
	private String title;
	private int titleId;
	private View content;

	private TwoTabTradeActivity activity;

	public TabClickListener(TabBarLayout tabBar) {
		this.tabBar = tabBar;
	}

	public TabClickListener(HsTabView tabView, int index, int tag, String title, int titleId, View content) {
		this.tabView = tabView;
		this.index = index;
		this.tag = tag;
		this.title = title;
		this.titleId = titleId;
		this.content = content;
	}

	public TabClickListener(TwoTabTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (tabBar != null) {
			tabBar.pendingTab = v;
			if (tabBar.tabListener == null || tabBar.tabListener.onShowPopup(v)) {
				tabBar.commitSelection();
			}
		} else if (tabView != null) {
			// A page written as the HsTabView's child in the layout moves into its content frame
			// the first time its tab is shown; a tag outside the HsTabView shows nothing.
			View target = content != null ? content : tabView.findViewById(tag);
			FrameLayout frame = HsTabView.getContentFrame(tabView);
			if (target != null && target.getParent() != frame) {
				if (target.getParent() != null) {
					((ViewGroup) target.getParent()).removeView(target);
				}
				frame.addView(target);
			}
			HsTabView.showView(tabView, target);
			HsTabView.applySelection(tabView, index);
			ActionItemListener listener = HsTabView.getSelectListener(tabView);
			if (listener != null) {
				listener.onTabSelected(title, titleId != -1 ? titleId : tag);
			}
		} else if (activity != null && v instanceof TextView) {
			activity.setSelectedTab((TextView) v);
			Object t = v.getTag();
			if ("trade".equals(t)) {
				activity.loadTradeTab();
			} else if ("query".equals(t)) {
				activity.loadQueryTab();
			} else {
				TwoTabTradeActivity.selectTab(activity, t == null ? null : t.toString());
			}
		}
	}
}
