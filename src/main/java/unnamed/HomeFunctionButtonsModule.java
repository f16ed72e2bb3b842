/*
 * Builds the home screen's row of function buttons from the desktop entries that the application
 * manager provides. createView inflates the row, then loadButtons walks the entries and asks
 * createButtonForKey for one button per key; keys it does not know give no button and are skipped.
 * Each button carries a view id and a target activity class, which FunctionButtonClickListener
 * uses to choose the page, so the ids chosen here must match the checks in that listener. The
 * buttons are kept by key in a map that is refilled on each load.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.home.DesktopWebPageActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoHybridActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;
import com.wellebex.winner.application.hsactivity.message.MessageCenterActivity;
import com.wellebex.winner.application.hsactivity.quote.block.ExitMarketStockActivity;
import com.wellebex.winner.application.hsactivity.quote.block.RegionActivity;
import com.wellebex.winner.application.hsactivity.quote.dde.QuoteDDEListActivity;
import com.wellebex.winner.application.hsactivity.quote.fund.FundMarketActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.HKMainBordActivity;
import com.wellebex.winner.application.hsactivity.quote.indexs.DapanStockActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.outerexchange.OuterExchangeActivity;
import com.wellebex.winner.application.hsactivity.quote.outerplate.OuterPlateActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.FuturesPaiming;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class HomeFunctionButtonsModule extends HomeCardBase {
	private LinearLayout buttonContainer;
	/**
	 * Null until the first load, then cleared rather than replaced on later loads.
	 */
	private Map<String, Button> buttonsByKey = null;

	public HomeFunctionButtonsModule(AbstractActivity context,
			Handler mainHandler) {
		super(context, mainHandler);
	}

	/**
	 * Inflates one styled button and hands its id and target class to a new click listener.
	 */
	private Button createFunctionButton(String name, int icon,
			Class<?> activity, int viewId) {

		Button button;

		// Inflated without a parent, so the container's addView supplies the layout parameters.
		button = (Button) context.getLayoutInflater().inflate(
				R.layout.home_function_button_item, null);

		button.setId(viewId);
		button.setText(name);
		// If the color selector cannot be read, the stack trace is printed and the button keeps
		// the text color from its inflated layout.
		try {
			button.setTextColor(ColorStateList.createFromXml(context.getResources(),
					context.getResources().getXml(R.drawable.btn_color_selector)));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		button.setTextSize((float) 12);
		// The icon goes in the top slot, above the text.
		button.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);

		button.setBackgroundResource(R.drawable.context_munu_background_states);

		button.setOnClickListener(new FunctionButtonClickListener(this,
				activity));
		return button;
	}

	/**
	 * Stock and future keys for the same function share one id and one class; for example, "1-9"
	 * and "2-11" both give id 5 with PaimingStockActivity, and the listener picks the page key
	 * again from the application type. Any key not listed returns null.
	 */
	private Button createButtonForKey(String key, String name) {
		Button button = null;
		if (key.equals("1-7") || key.equals("2-4-1")) {
			button = createFunctionButton(name, R.drawable.home_optional,
					MyStockActivity.class, 1);
		} else if (key.equals("1-21") || key.equals("2-6")) {
			// No target class is given, because the listener handles id 2 first and returns before
			// it would use one.
			button = createFunctionButton(name, R.drawable.home_trade, null, 2);
		} else if (key.equals("1-18")) {
			button = createFunctionButton(name, R.drawable.home_news,
					InfoServiceMainActivity.class, 3);
		} else if (key.equals("1-8")) {
			button = createFunctionButton(name, R.drawable.home_marketindex,
					DapanStockActivity.class, 4);
		} else if (key.equals("1-9") || key.equals("2-11")) {
			button = createFunctionButton(name, R.drawable.home_ranking,
					PaimingStockActivity.class, 5);
		} else if (key.equals("1-13")) {
			button = createFunctionButton(name, R.drawable.home_futures,
					FuturesPaiming.class, 6);
		} else if (key.equals("1-15")) {
			button = createFunctionButton(name, R.drawable.home_waipan,
					OuterPlateActivity.class, 7);
		} else if (key.equals("1-16")) {
			button = createFunctionButton(name,
					R.drawable.home_foreignexchange,
					OuterExchangeActivity.class, 8);
		} else if (key.equals("1-14")) {
			button = createFunctionButton(name, R.drawable.home_hk,
					HKMainBordActivity.class, 9);
		} else if (key.equals("1-20") || key.equals("2-3")) {
			button = createFunctionButton(name, R.drawable.home_set,
					UserSetActivity.class, 13);
		} else if (key.equals("1-17")) {
			button = createFunctionButton(name, R.drawable.home_fund,
					FundMarketActivity.class, 15);
		} else if (key.equals("1-22")) {
			button = createFunctionButton(name, R.drawable.home_messagecenter,
					MessageCenterActivity.class, 25);
		} else if (key.equals("1-23")) {
			button = createFunctionButton(name, R.drawable.home_dde,
					QuoteDDEListActivity.class, 26);
		} else if (key.equals("1-10")) {
			button = createFunctionButton(name, R.drawable.home_bankuai,
					RegionActivity.class, 27);
		} else if (key.equals("2-4-5")) {
			// Ids 28 to 31 all use FuturesPaiming, so only the id tells the listener which market
			// code and title to send.
			button = createFunctionButton(name, R.drawable.home_futures,
					FuturesPaiming.class, 28);
		} else if (key.equals("2-4-3")) {
			button = createFunctionButton(name, R.drawable.home_futures,
					FuturesPaiming.class, 29);
		} else if (key.equals("2-4-2")) {
			button = createFunctionButton(name, R.drawable.home_futures,
					FuturesPaiming.class, 30);
		} else if (key.equals("2-4-4")) {
			button = createFunctionButton(name, R.drawable.home_futures,
					FuturesPaiming.class, 31);
		} else if (key.equals("1-27")) {
			// Id 32 is handled only by the listener's last branch, which runs when no class branch
			// has matched.
			button = createFunctionButton(name, R.drawable.home_delisting,
					ExitMarketStockActivity.class, 32);
		} else if (key.equals("1-24")) {
			// Ids 91 to 93 share InfoHybridActivity, and the listener tells them apart by id to
			// open "1-24", "1-25" or "1-93".
			button = createFunctionButton(name, R.drawable.home_meiricaopan,
					InfoHybridActivity.class, 91);
		} else if (key.equals("1-25")) {
			button = createFunctionButton(name, R.drawable.home_jigouyanjiu,
					InfoHybridActivity.class, 92);

		} else if (key.equals("1-93")) {
			button = createFunctionButton(name, R.drawable.home_data,
					InfoHybridActivity.class, 93);

		} else if (key.equals("2-15")) {
			// An id of its own: the listener opens "2-15" by the target class.
			button = createFunctionButton(name, R.drawable.home_waipan,
					DesktopWebPageActivity.class, 94);
		}
		return button;
	}

	private void loadButtons(LinearLayout buttonContainer) {
		// Desktop entries keyed by page key; each entry's title becomes the button label.
		HashMap<String, FunctionInfo> buttons = WinnerApplication.getInstance()
				.getManager().getDesktops();
		// HashMap iteration order is not guaranteed, so the buttons are added in no fixed order of
		// their keys.
		Iterator<String> it = buttons.keySet().iterator();
		String key, name;
		Button button;

		if (buttonsByKey == null)
			buttonsByKey = new HashMap<String, Button>();
		else
			buttonsByKey.clear();

		while (it.hasNext()) {
			key = it.next();

			name = buttons.get(key).getTitle();
			button = createButtonForKey(key, name);
			// Unknown keys give null and are left out of both the map and the row.
			if (button != null) {
				buttonsByKey.put(key, button);
				buttonContainer.addView(button);
			}
		}
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	/**
	 * The buttons are built in createView, so nothing loads here.
	 */
	@Override
	public void loadData() {
	}

	@Override
	public void createView(ViewGroup contentLayout) {
		// inflate with a root returns that root, so the outer cast requires contentLayout to be a
		// LinearLayout; the button row is then found inside it.
		buttonContainer = (LinearLayout) ((LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.home_functionbuttons_layout, contentLayout))
				.findViewById(R.id.function_buttons);
		// Must follow the inflate, which provides the container.
		loadButtons(buttonContainer);
	}

	@Override
	public void onNetworkEvent(INetworkEvent networkEvent) {

	}

}
