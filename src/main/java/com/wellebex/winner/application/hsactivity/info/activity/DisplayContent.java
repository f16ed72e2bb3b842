/*
 * Shows one news item. initViews reads the title, date and serial number from the intent, sets the
 * body font size from the default shared preferences, and shows the title and date. It then sends
 * a content query for the serial number, with a DisplayContentHandler as the reply target. This
 * class never fills the body TextView itself; getContentView exposes it to code outside the class.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.DisplayContentHandler;
import unnamed.TradeQuoteRequests;

/**
 * 显示新闻界面
 * 
 */

public class DisplayContent extends AbstractActivity {
	
	private String title;
	private TextView contentView;
	private TextView titleView;
	private TextView dateView;
	private String date;
	private SharedPreferences preferences;
	
	private String serialNo; // 序号
	
	/**
	 * Built during field initialization, so it already exists when initViews sends the request
	 * that uses it.
	 */
	private Handler handler4 = new DisplayContentHandler(this);
	

	/**
	 * 发送查询新闻内容请求
	 */
	private void requestContent() {
		TradeQuoteRequests.querySerialsContent(serialNo, handler4);
		
	}
	/**
	 * 显示标题和日期
	 */
	private void showTitleAndDate() {
		if (title != null) {
			titleView.setText(title);
		}
		
		if(date != null)
		{
			dateView.setText(date);
		}
	}
	
	private void applyTextSize(){
    	//读取设置中的正文字体大小
    	String text_size_key = "pref_content_text_size_key";
    	String theme = "18";
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The size is stored as a string preference, with "18" used when the key is absent.
		theme = preferences.getString(text_size_key, theme);
		try {
			//转换成数字
			int font_size = Integer.valueOf(theme);
			contentView.setTextSize(font_size);
		} catch (NumberFormatException e) {
			// 解析失败时使用默认字号
			contentView.setTextSize(18);
		}
    }

	public static TextView getContentView(DisplayContent activity){
		return activity.contentView;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.info_displaycontent_activity);
		contentView = (TextView) findViewById(R.id.contentid);
		titleView = (TextView) findViewById(R.id.contentTitle);
		dateView = (TextView) findViewById(R.id.infoDate);
		Intent intent = getIntent();
		title = intent.getStringExtra("content_title_key");
		date = intent.getStringExtra("info_date");
		serialNo = intent.getStringExtra("info_serial");
		
		
		// The font size is applied before the request goes out, so the body text gets the chosen
		// size when the reply fills it.
		applyTextSize();//默认样式
		showTitleAndDate();//显示标题和日期
		requestContent();//显示内容
	}
}
