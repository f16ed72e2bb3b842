/*
 * A click on a fund company row's button points the activity's trade query at that row, then asks
 * to confirm; MoreAccountOpenClickListener, given this holder, acts on the confirm.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.fund.FundMoreAccountActivity;

/**
 * 基金公司列表中一行的“开户”：选中这一行，确认后为该基金公司开户
 */
public class MoreAccountActivityHolder implements View.OnClickListener {
	public final FundMoreAccountActivity activity;

	public MoreAccountActivityHolder(FundMoreAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// If the tag is not an Integer or no query has arrived yet, the query keeps its old row
		// but the dialog still shows.
		if (tag instanceof Integer && FundMoreAccountActivity.getTradeQuery(activity) != null) {
			FundMoreAccountActivity.getTradeQuery(activity).setIndex(((Integer) tag).intValue());
		}
		new AlertDialog.Builder(activity).setTitle("基金开户").setMessage("确定要在该基金公司开户吗？")
				.setPositiveButton("确定", new MoreAccountOpenClickListener(this))
				.setNegativeButton("取消", null).show();
	}
}
