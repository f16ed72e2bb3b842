/*
 * Six-value row with a cancel button. initView inflates the button layout and collects three row
 * containers, six value views and the button. bindButton decides per row whether the button is
 * live before binding the values. Subclasses change that decision by overriding isCancellable,
 * which here allows every row.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.hxzq.R;

/**
 * 
 * 可撤列表网格显示
 * 
 */
public class SixTradeButtonView extends SixTradeView {
	protected Button cancelButton;

	public SixTradeButtonView(Context context) {
		super(context);
	}

	@Override
	protected void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.trade_sixinfo_list_item_button, this, true);

		firstLinear = (LinearLayout) findViewById(R.id.sixinfo_firstlinear);
		secondLinear = (LinearLayout) findViewById(R.id.sixinfo_secondlinear);
		thirdLinear = (LinearLayout) findViewById(R.id.sixinfo_thirdlinear);
		valueViews[0] = (TextView) findViewById(R.id.tv0);
		valueViews[1] = (TextView) findViewById(R.id.tv1);
		valueViews[2] = (TextView) findViewById(R.id.tv2);
		valueViews[3] = (TextView) findViewById(R.id.tv3);
		valueViews[4] = (TextView) findViewById(R.id.tv4);
		valueViews[5] = (TextView) findViewById(R.id.tv5);
		cancelButton = (Button) findViewById(R.id.cancelBtn);
	}

	public void bindButton(TablePacket packet, int index, String caption, View.OnClickListener listener) {
		packet.setIndex(index);

		// isCancellable sees the packet already moved to this row.
		if (isCancellable(packet)) {
			cancelButton.setText(caption);
			// The row index travels in the tag for the shared listener to read.
			cancelButton.setTag(Integer.valueOf(index));
			cancelButton.setOnClickListener(listener);
			LinearLayout parent = (LinearLayout) cancelButton.getParent();
			parent.setTag(Integer.valueOf(index));
			parent.setOnClickListener(listener);
			// A reused view may have been disabled for an earlier row, so both enabled state and
			// visibility are restored.
			if (!cancelButton.isEnabled()) {
				cancelButton.setEnabled(true);
				cancelButton.setVisibility(View.VISIBLE);
			}
		} else {
			cancelButton.setEnabled(false);
			cancelButton.setVisibility(View.GONE);
			// Clearing the container's tag and listener keeps a reused row from acting on an old
			// index.
			LinearLayout parent = (LinearLayout) cancelButton.getParent();
			parent.setTag(null);
			parent.setOnClickListener(null);
		}

		super.bindData(packet, index);
	}

	/**
	 * 是否可撤，子类可以覆盖该方法，实现各自的逻辑
	 */
	protected boolean isCancellable(TablePacket packet) {
		return true;
	}
}
