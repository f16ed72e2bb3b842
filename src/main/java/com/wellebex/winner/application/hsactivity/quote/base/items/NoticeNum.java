/*
 * Shows a centred row of three dot images and marks one of them as selected, with the position
 * read from the view's tag when the view is built.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.hxzq.R;

public class NoticeNum extends LinearLayout {

	private Context context;
	private int childCount = 3;
	private int selectedIndex = 0;

	public NoticeNum(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();

	}

	private void initView() {
		this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		// The tag must be a numeric String from 0 to 2; a tag that is not a String falls back to
		// position 0.
		Object tag = getTag();
		if (tag != null) {
			try {
				selectedIndex = Integer.parseInt((String) tag);
			} catch (ClassCastException e) {
				selectedIndex = 0;
				e.printStackTrace();
			}
		}
		LayoutParams params = new LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = 5;
		params.rightMargin = 5;
		for (int i = 0; i < childCount; i++) {
			ImageView image = new ImageView(context);
			image.setLayoutParams(params);
			image.setBackgroundResource(R.drawable.btn_radio_off);
			addView(image);
		}
		// Runs after all three dots exist, replacing the off background of the selected dot.
		getChildAt(selectedIndex).setBackgroundResource(R.drawable.btn_radio_on);
	}

}
