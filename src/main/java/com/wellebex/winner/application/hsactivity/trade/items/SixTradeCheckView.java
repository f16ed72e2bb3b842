package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.hxzq.R;

/**
 * 股票左侧为关联按钮列表项
 */
public class SixTradeCheckView extends SixTradeView {
	protected CheckBox checkBox;

	public SixTradeCheckView(Context context) {
		super(context);
	}

	@Override
	protected void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.multi_bank_list_check, this, true);

		valueViews[0] = (TextView) findViewById(R.id.tv0);
		valueViews[1] = (TextView) findViewById(R.id.tv1);
		valueViews[2] = (TextView) findViewById(R.id.tv2);
		valueViews[3] = (TextView) findViewById(R.id.tv3);
		valueViews[4] = (TextView) findViewById(R.id.tv4);
		valueViews[5] = (TextView) findViewById(R.id.tv5);
		checkBox = (CheckBox) findViewById(R.id.selectBtn);
	}

	@Override
	public void bindCheck(TablePacket tablePacket, int index, boolean b, CompoundButton.OnCheckedChangeListener listener,
			boolean needCheck) {
		if (!needCheck) {
			// INVISIBLE keeps the checkbox's space in the layout. A reused view that needs
			// the checkbox is made visible again.
			checkBox.setVisibility(View.INVISIBLE);
		} else {
			checkBox.setVisibility(View.VISIBLE);
		}
		// The previous listener is detached before the state is set, so neither it nor
		// the new one sees this change.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(b);
		checkBox.setTag(Integer.valueOf(index));
		checkBox.setOnCheckedChangeListener(listener);
		super.bindData(tablePacket, index);
	}

	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	public void toggle() {
		// Goes through setChecked, so the listener attached at that moment fires.
		checkBox.setChecked(!checkBox.isChecked());
	}
}
