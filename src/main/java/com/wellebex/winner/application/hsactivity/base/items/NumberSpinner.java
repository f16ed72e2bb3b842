/*
 * Inflates a label, a value text and two buttons into a horizontal row, and keeps a float value
 * that is never negative and is shown as a truncated integer. Both buttons share one
 * NumberSpinnerClickListener built with this spinner. The static getStep and changeValue give
 * outside code the step and a way to shift the value and notify the listener.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;

import unnamed.NumberSpinnerClickListener;
import unnamed.SpinnerChangeListener;

/**
 * 带标签的数字调节框：减、加按钮每次改变一个步长，值不小于 0，变化后通知 SpinnerChangeListener
 */
public class NumberSpinner extends LinearLayout {

	private final TextView labelView;
	private final TextView valueView;
	private float value;
	private float step = 1;
	private SpinnerChangeListener listener;

	public NumberSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		LayoutInflater.from(context).inflate(R.layout.number_spinner, this, true);
		labelView = (TextView) findViewById(R.id.number_spinner_label);
		valueView = (TextView) findViewById(R.id.number_spinner_value);
		NumberSpinnerClickListener clickListener = new NumberSpinnerClickListener(this);
		findViewById(R.id.number_spinner_delete).setOnClickListener(clickListener);
		findViewById(R.id.number_spinner_add).setOnClickListener(clickListener);
		showValue();
	}

	public void setLabel(int resId) {
		labelView.setText(resId);
	}

	public void setValueChangeListener(SpinnerChangeListener listener) {
		this.listener = listener;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		// A negative result clamps to 0, so 3 plus a delta of -5 gives 0, not -2.
		this.value = Math.max(0, value);
		showValue();
	}

	private void showValue() {
		// The cast drops the fraction, so 2.9 is shown as "2".
		valueView.setText(String.valueOf((int) value));
	}

	public static float getStep(NumberSpinner spinner) {
		return spinner.step;
	}

	/**
	 * 按 delta 改变值并通知监听
	 */
	public static void changeValue(NumberSpinner spinner, float delta) {
		spinner.setValue(spinner.value + delta);
		// The listener is told even when clamping left the value unchanged, for example 0 plus -1.
		if (spinner.listener != null) {
			spinner.listener.onValueChanged(spinner);
		}
	}
}
