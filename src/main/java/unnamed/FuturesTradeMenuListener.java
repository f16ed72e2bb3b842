/*
 * Opens the futures trade screens from a menu. Each clicked view's id is matched against string
 * resource ids and leads either to ActivityLauncher.openPage with a page code or to startActivity
 * with an explicit Intent; unmatched ids do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.futures.BillActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesKuaiSuWeiTuoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankHisFlowActivity;

public class FuturesTradeMenuListener implements View.OnClickListener
{
	final FuturesTradeActivity activity;

	public FuturesTradeMenuListener(FuturesTradeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) //不同的点击触发不同的活动页面
	{
		final int id = v.getId(); //按钮的ID
		// A new Intent is made on each click; only the cases that set a class on it start it from
		// the activity, while the page-code cases go through openPage.
		Intent intent = new Intent();
		switch (id)
		{
		// openPage receives each page code as an opaque string, exactly as written here.
		case R.string.ftt_putongweituo:
			ActivityLauncher.openPage(activity, "2-8-3");
			break;
		case R.string.ftt_kuaisuweituo:
			// Quick entrust, bill and transfer flow are the screens started directly by class
			// rather than by a page code.
			intent.setClass(activity.getApplicationContext(), FuturesKuaiSuWeiTuoActivity.class);
			activity.startActivity(intent);
			break;
		case R.string.ftt_chacheweituo:
			ActivityLauncher.openPage(activity, "2-8-4");
			break;
		case R.string.ftt_dangriweituo:
			ActivityLauncher.openPage(activity, "2-8-5");
			break;
		case R.string.ftt_dangrichengjiao:
			ActivityLauncher.openPage(activity, "2-8-6");
			break;
		case R.string.ftt_lishichengjiao:
			ActivityLauncher.openPage(activity, "2-8-10");
			break;
		case R.string.ftt_lishiweituo:
			ActivityLauncher.openPage(activity, "2-8-9");
			break;
		case R.string.ftt_chaxunzijin:
			ActivityLauncher.openPage(activity, "2-8-7");
			break;
		case R.string.ftt_chaxunchicang:
			ActivityLauncher.openPage(activity, "2-8-8");
			break;
		case R.string.ftt_zhangdan:
			intent.setClass(activity.getApplicationContext(), BillActivity.class);
			activity.startActivity(intent);
			break;
		case R.string.fft_banktofutures: //银行转期货
			intent.putExtra("key_bank", true);
			ActivityLauncher.openPage(activity, "1-21-6-1");
			break;
		case R.string.fft_futurestobank: //期货转银行
			intent.putExtra("key_bank", false);
			ActivityLauncher.openPage(activity, "1-21-6-2");
			break;
		case R.string.fft_turnflow: //转账流水
			intent.setClass(activity.getApplicationContext(), BankHisFlowActivity.class);
			activity.startActivity(intent);
			break;
		case R.string.fft_bankbalance: //银行余额
			ActivityLauncher.openPage(activity, "2-8-13");
			break;
		default:
			break;
		}
	}
}
