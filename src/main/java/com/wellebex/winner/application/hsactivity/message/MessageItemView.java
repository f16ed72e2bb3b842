/*
 * Binds one row of a message list packet to a list item that shows the abstract and the creation
 * time, marking rows created today.
 */
package com.wellebex.winner.application.hsactivity.message;

import android.content.Context;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.hxzq.R;

import java.util.Calendar;

import unnamed.LicenseUtil;
import unnamed.PacketItemView;

/**
 * view for item of push message list
 */
public class MessageItemView extends PacketItemView {
	private TextView contentView;
	private TextView dateView;
	
	public MessageItemView(Context context) {
		super(context);
		initViews();
	}
	
	private void initViews() {
		inflate(getContext(), R.layout.message_list_item, this);
		contentView = (TextView) findViewById(R.id.message_content);
		dateView = (TextView) findViewById(R.id.message_date);
	}
	
	@Override
	public void bindData(TablePacket packet, int row) {
		super.bindData(packet, row);
		contentView.setText(packet.getInfoByParam("vc_abstract"));
		// l_create_time is split at character 8: the first eight characters are the date and the
		// rest is the time, so the value must hold at least eight characters.
		String time = packet.getInfoByParam("l_create_time").substring(8);
		String date = packet.getInfoByParam("l_create_time").substring(0, 8);
		String current = LicenseUtil.formatDate(Calendar.getInstance());
		// The marker goes above the date text only when the date equals today's formatted date;
		// otherwise the drawables are cleared, so a view bound again drops an earlier marker.
		if (!LicenseUtil.isEmpty(date) && date.equals(current))
			dateView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.infonew_btn), null, null);
		else
			dateView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		dateView.setText(LicenseUtil.formatTime(time));
	}
}
