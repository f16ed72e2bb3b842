/*
 * Binds one info row: the title, the send time formatted by LicenseUtil, and a "new" drawable
 * above the time when the first eight characters of the send date equal today's formatted date.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.hxzq.R;

import java.util.Calendar;

import unnamed.PacketItemView;
import unnamed.LicenseUtil;

/**
 * 自选资讯列表项View
 * 
 * 
 */
public class MyStockInfoItemView extends PacketItemView {

	private TextView titleView;
	private TextView dateView;
	/**
	 * 0 means no override, so the title keeps the white set in initViews.
	 */
	private int titleColor;

	public MyStockInfoItemView(Context context) {
		super(context);
		initViews();
	}

	public void setTitleColor(int color) {
		this.titleColor = color;
	}

	private void initViews() {
		inflate(getContext(), R.layout.message_list_item, this);
		titleView = (TextView) findViewById(R.id.message_content);
		// Default colour; bindData replaces it only when setTitleColor gave a non-zero colour.
		titleView.setTextColor(Color.WHITE);
		dateView = (TextView) findViewById(R.id.message_date);
	}

	@Override
	public void bindData(TablePacket data, int index) {
		// The base class binds first, then this row's fields are filled.
		super.bindData(data, index);
		titleView.setText(data.getInfoByParam("vc_title"));
		String timeStr = data.getInfoByParam("l_send_time");
		// Only the first 8 characters of the date field are used. It is compared with
		// today's date to show the "new" badge.
		String dateStr = data.getInfoByParam("l_send_date");
		// Shorter strings are compared whole; null stays null and fails the isEmpty test, so no
		// badge is shown.
		if (dateStr != null && dateStr.length() >= 8) {
			dateStr = dateStr.substring(0, 8);
		}
		String today = LicenseUtil.formatDate(Calendar.getInstance());
		if (!LicenseUtil.isEmpty((CharSequence) dateStr)
				&& dateStr.equals(today)) {
			Drawable newMessageDrawable = getResources().getDrawable(
					R.drawable.infonew_btn);
			// The drawable is drawn at its intrinsic size.
			dateView.setCompoundDrawablesWithIntrinsicBounds(null, newMessageDrawable, null, null);
		} else {
			// Cleared explicitly so a view bound earlier to today's item does not keep the badge
			// when bound again.
			dateView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		dateView.setText(LicenseUtil.formatTime(timeStr));
		// Applied on every bind after the text, so the colour from setTitleColor wins over the
		// white default.
		if (titleColor != 0) {
			titleView.setTextColor(titleColor);
		}
	}
}
