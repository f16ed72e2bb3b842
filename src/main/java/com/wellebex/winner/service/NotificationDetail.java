/*
 * Shows a pushed message's text and date in the detail layout, reading them from the "content" and
 * "date" extras that XyMessageService puts on its notification intent.
 */
package com.wellebex.winner.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;

public class NotificationDetail extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		
		Intent intent = getIntent();
		// A missing extra yields null, which TextView.setText shows as empty text.
		String context = intent.getStringExtra("content");
		String date = intent.getStringExtra("date");
		
		TextView content = (TextView) findViewById(R.id.notification_content);
		TextView time = (TextView) findViewById(R.id.notification_date);
		
		content.setText(context);
		time.setText(date);
	}

}
