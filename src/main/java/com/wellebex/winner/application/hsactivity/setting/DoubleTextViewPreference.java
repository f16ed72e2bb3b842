/*
 * A preference row with an extra TextView in its widget area; setText stores a string and
 * onBindView writes it into R.id.text each time the row is bound.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;

public class DoubleTextViewPreference extends Preference {
	private String text = "";
	private TextView textView;

	public DoubleTextViewPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWidgetLayoutResource(R.layout.preference_text_view);
	}

	public DoubleTextViewPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWidgetLayoutResource(R.layout.preference_text_view);
	}

	/**
	 * Only stores the text; a row already on screen shows it after its next bind.
	 */
	public void setText(String text) {
		this.text = text;
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);

		textView = (TextView) view.findViewById(R.id.text);
		textView.setText(text);
	}
}
