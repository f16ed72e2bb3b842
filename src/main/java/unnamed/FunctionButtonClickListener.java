/*
 * Handles clicks on the home screen's function buttons, each built by HomeFunctionButtonsModule
 * with a view id and a target activity class. A click is routed first by view id: the trade button
 * opens the trade home, the futures-market buttons add a market code and a title to the intent,
 * and several ids open a page key directly. Buttons that the id checks do not finish fall to a
 * chain keyed on the target class. For some classes in that chain the page key depends on whether
 * the application type is "stock" or "future", and any other type opens nothing there.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.help.HelpActivity;
import com.wellebex.winner.application.hsactivity.home.DesktopWebPageActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;
import com.wellebex.winner.application.hsactivity.quote.block.RegionActivity;
import com.wellebex.winner.application.hsactivity.quote.fund.FundMarketActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.HKMainBordActivity;
import com.wellebex.winner.application.hsactivity.quote.indexs.DapanStockActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.outerexchange.OuterExchangeActivity;
import com.wellebex.winner.application.hsactivity.quote.outerplate.OuterPlateActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

class FunctionButtonClickListener implements View.OnClickListener {
	/**
	 * Supplies the context for every page this listener opens.
	 */
	final HomeFunctionButtonsModule module;
	/**
	 * Null only for the trade button (id 2), which returns before the intent is built and before
	 * any isAssignableFrom call, which would throw on null.
	 */
	final Class targetActivity;

	FunctionButtonClickListener(HomeFunctionButtonsModule module,
			Class targetActivity) {
		this.module = module;
		this.targetActivity = targetActivity;
	}

	@Override
	public void onClick(View v) {
		// Read on each click and compared only against "stock" and "future" in the class chain
		// below.
		String market = WinnerApplication.getInstance().getManager()
				.getAppType();
		
		// Checked before the intent exists because this button's target class is null.
		if (v.getId() == 2) {
			ActivityNavigator.openTradeHome(module.context);
			return;
		}
		Intent target = new Intent(module.context.getApplicationContext(),
				targetActivity);

		// There is no return here, so id 6 goes on through the checks below after its page has
		// opened.
		if (v.getId() == 6) {
			// 期货
			ActivityLauncher.openPageWithIntent(module.context, "1-13", target);
		}

		// The customer-service flag is only added here and nothing opens, so the else chain is
		// skipped and the class chain below picks the page.
		if(v.getId() == 16){
			// 客服
			target.putExtra("is_kefu", "true");
		}else		

		if (v.getId() == 28) {
			// 上期
			target.putExtra("page_market", (short) 0x4200);
			target.putExtra("page_title", "上海市场");
			// Ids 28 to 31 share one FuturesPaiming target, so the market code and title extras
			// are all that tell the page which market to show. Each of them returns, so the class
			// chain never runs for them.
			ActivityLauncher.openPageWithIntent(module.context, "1-13", target);
			return;
		} else if (v.getId() == 29) {
			// 大商
			target.putExtra("page_market", (short) 0x4100);
			target.putExtra("page_title", "大连市场");
			ActivityLauncher.openPageWithIntent(module.context, "1-13", target);
			return;
		} else if (v.getId() == 30) {
			// 郑商
			target.putExtra("page_market", (short) 0x4300);
			target.putExtra("page_title", "郑州市场");
			ActivityLauncher.openPageWithIntent(module.context, "1-13", target);
			return;
		} else if (v.getId() == 31) {
			// 金融
			target.putExtra("page_market", (short) 0x4500);
			target.putExtra("page_title", "中金期货");
			ActivityLauncher.openPageWithIntent(module.context, "1-13", target);
			return;
		}else if (v.getId() == 91) {
			// Ids 91 to 93 fall through after opening; their target class matches no branch below.
			ActivityLauncher.openPageWithIntent(module.context, "1-24", target);
		}else if (v.getId() == 92) {
			ActivityLauncher.openPageWithIntent(module.context, "1-25", target);
		}else if(v.getId() == 93){
			ActivityLauncher.openPageWithIntent(module.context, "1-93", target);
		}else if (25 == v.getId()) {
			// The message center and DDE buttons return here, so their target classes never reach
			// the class chain.
			ActivityLauncher.openPageWithIntent(module.context, "1-22", target);
			return;
		}else if (26 == v.getId()) {
			ActivityLauncher.openPageWithIntent(module.context, "1-23", target);
			return;
		}

		// isAssignableFrom also matches subclasses, so the first class in this chain that the
		// target equals or extends decides the page.
		if (MyStockActivity.class.isAssignableFrom(targetActivity)) {
			// With an application type other than "stock" or "future", this branch opens nothing.
			if (market.equals("stock")) {
				ActivityLauncher.openPageWithIntent(module.context, "1-7",
						target);
			} else if (market.equals("future")) {
				ActivityLauncher.openPageWithIntent(module.context, "2-4-1",
						target);
			}
		} else if (InfoServiceMainActivity.class
				.isAssignableFrom(targetActivity)) {
			// These extras choose the info site and the window title for the news page.
			target.putExtra("info_site", "HA");
			target.putExtra("activity_title_key", "综合资讯");
			ActivityLauncher.openPageWithIntent(module.context, "1-18", target);
		} else if (DapanStockActivity.class.isAssignableFrom(targetActivity)) {
			ActivityLauncher.openPageWithIntent(module.context, "1-8", target);
		} else if (PaimingStockActivity.class.isAssignableFrom(targetActivity)) {
			if (market.equals("stock")) {
				ActivityLauncher.openPageWithIntent(module.context, "1-9",
						target);
			} else if (market.equals("future")) {
				ActivityLauncher.openPageWithIntent(module.context, "2-11",
						target);
			}
		} else if (OuterPlateActivity.class.isAssignableFrom(targetActivity)) {
			ActivityLauncher.openPageWithIntent(module.context, "1-15", target);
		} else if (OuterExchangeActivity.class.isAssignableFrom(targetActivity)) {
			ActivityLauncher.openPageWithIntent(module.context, "1-16", target);
		} else if (HKMainBordActivity.class.isAssignableFrom(targetActivity)) {
			ActivityLauncher.openPageWithIntent(module.context, "1-14", target);
		} else if (HelpActivity.class.isAssignableFrom(targetActivity)) {
			if (market.equals("stock")) {
				ActivityLauncher.openPageWithIntent(module.context, "1-19",
						target);
			} else if (market.equals("future")) {
				ActivityLauncher.openPageWithIntent(module.context, "2-7",
						target);
			}
		} else if (UserSetActivity.class.isAssignableFrom(targetActivity)) {
			if (market.equals("stock")) {
				ActivityLauncher.openPageWithIntent(module.context, "1-20",
						target);
			} else if (market.equals("future")) {
				ActivityLauncher.openPageWithIntent(module.context, "2-3",
						target);
			}
		} else if (FundMarketActivity.class.isAssignableFrom(targetActivity)) {
			ActivityLauncher.openPageWithIntent(module.context, "1-17",
					target);
		} else if (RegionActivity.class.isAssignableFrom(targetActivity)) {
			ActivityLauncher.openPageWithIntent(module.context, "1-10", target);
		} else if (DesktopWebPageActivity.class
				.isAssignableFrom(targetActivity)) {
			ActivityLauncher.openPageWithIntent(module.context, "2-15", target);
		} else if (32 == v.getId()) {
			// Reached only when the target class matches none of the branches above, and this page
			// opens without the prepared intent.
			ActivityLauncher.openPage(module.context, "1-27");
		}
	}
}
